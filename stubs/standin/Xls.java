// Stand-in for the app's backend: writes the statistics export as an Excel 97-2003 workbook (.xls:
// one BIFF8 worksheet, its strings in the shared string table, in an OLE2 compound file).
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Xls {
    private Xls() {
    }

    private static final int SECTOR = 512;
    private static final int END_OF_CHAIN = -2;
    private static final int FREE = -1;
    private static final int MAX_RECORD = 8224;

    /** A workbook of one sheet; each cell is a String or a Number. */
    static byte[] workbook(String sheetName, List<List<Object>> rows) {
        Map<String, Integer> strings = new LinkedHashMap<>();
        int stringCount = 0;
        int columns = 0;
        for (List<Object> row : rows) {
            columns = Math.max(columns, row.size());
            for (Object cell : row) {
                if (cell instanceof String) {
                    stringCount++;
                    strings.putIfAbsent((String) cell, strings.size());
                }
            }
        }

        Biff book = new Biff();
        book.record(0x0809, bof(0x0005));
        book.record(0x0042, le(2, 1200)); // CODEPAGE: UTF-16
        book.record(0x003D, le(2, 0, 2, 0, 2, 0x3A5C, 2, 0x23BE, 2, 0x0038, 2, 0, 2, 0, 2, 1, 2, 0x0258)); // WINDOW1
        for (int i = 0; i < 4; i++) {
            ByteArrayOutputStream font = new ByteArrayOutputStream();
            font.writeBytes(le(2, 200, 2, 0, 2, 0x7FFF, 2, 400, 2, 0, 1, 0, 1, 0, 1, 0, 1, 0));
            font.writeBytes(shortString("Arial"));
            book.record(0x0031, font.toByteArray());
        }
        for (int i = 0; i < 15; i++) {
            book.record(0x00E0, xf(0xFFF5)); // style XFs
        }
        book.record(0x00E0, xf(0x0001)); // the cells' XF (15)
        book.record(0x0293, le(2, 0x8000, 1, 0, 1, 0xFF)); // STYLE: Normal
        ByteArrayOutputStream sheet = new ByteArrayOutputStream();
        sheet.writeBytes(le(4, 0, 1, 0, 1, 0));
        sheet.writeBytes(shortString(sheetName));
        int sheetOffsetAt = book.size() + 4;
        book.record(0x0085, sheet.toByteArray()); // BOUNDSHEET, its offset set below

        // SST (continued in CONTINUE records past the record size), then EXTSST: where every
        // eighth string starts
        ByteArrayOutputStream extsst = new ByteArrayOutputStream();
        extsst.writeBytes(le(2, 8));
        ByteArrayOutputStream part = new ByteArrayOutputStream();
        part.writeBytes(le(4, stringCount, 4, strings.size()));
        int partId = 0x00FC;
        int n = 0;
        for (String text : strings.keySet()) {
            byte[] chars = text.getBytes(StandardCharsets.UTF_16LE);
            if (part.size() + 3 + chars.length > MAX_RECORD) {
                book.record(partId, part.toByteArray());
                part.reset();
                partId = 0x003C;
            }
            if (n++ % 8 == 0) {
                extsst.writeBytes(le(4, book.size() + 4 + part.size(), 2, 4 + part.size(), 2, 0));
            }
            part.writeBytes(le(2, text.length(), 1, 1));
            part.writeBytes(chars);
        }
        book.record(partId, part.toByteArray());
        book.record(0x00FF, extsst.toByteArray());
        book.record(0x000A, new byte[0]);

        int sheetOffset = book.size();
        book.record(0x0809, bof(0x0010));
        book.record(0x0200, le(4, 0, 4, rows.size(), 2, 0, 2, columns, 2, 0)); // DIMENSIONS
        book.record(0x023E, le(2, 0x06B6, 2, 0, 2, 0, 2, 0x40, 2, 0, 2, 0, 2, 0, 2, 0, 2, 0)); // WINDOW2
        for (int r = 0; r < rows.size(); r++) {
            List<Object> row = rows.get(r);
            for (int c = 0; c < row.size(); c++) {
                Object cell = row.get(c);
                if (cell instanceof String) {
                    book.record(0x00FD, le(2, r, 2, c, 2, 15, 4, strings.get(cell))); // LABELSST
                } else {
                    ByteBuffer number = ByteBuffer.allocate(14).order(ByteOrder.LITTLE_ENDIAN);
                    number.putShort((short) r).putShort((short) c).putShort((short) 15).putDouble(((Number) cell).doubleValue());
                    book.record(0x0203, number.array()); // NUMBER
                }
            }
        }
        book.record(0x000A, new byte[0]);
        byte[] stream = book.toByteArray();
        ByteBuffer.wrap(stream).order(ByteOrder.LITTLE_ENDIAN).putInt(sheetOffsetAt, sheetOffset);
        return compoundFile(stream);
    }

    /**
     * An OLE2 compound file (version 3) holding the stream as "Workbook": the allocation table
     * sectors, the stream (at least 4096 bytes, so it needs no mini stream), then the directory.
     */
    private static byte[] compoundFile(byte[] stream) {
        int size = Math.max(stream.length, 4096);
        int streamSectors = (size + SECTOR - 1) / SECTOR;
        int fatSectors = 1;
        while (fatSectors * (SECTOR / 4) < fatSectors + streamSectors + 1) {
            fatSectors++;
        }
        if (fatSectors > 109) {
            throw new IllegalStateException("workbook too large");
        }
        int directory = fatSectors + streamSectors;
        ByteBuffer out = ByteBuffer.allocate(SECTOR * (directory + 2)).order(ByteOrder.LITTLE_ENDIAN);
        out.putInt(0xE011CFD0).putInt(0xE11AB1A1);
        out.position(0x18);
        out.putShort((short) 0x3E).putShort((short) 3).putShort((short) 0xFFFE).putShort((short) 9).putShort((short) 6);
        out.position(0x2C);
        out.putInt(fatSectors).putInt(directory).putInt(0).putInt(4096).putInt(END_OF_CHAIN).putInt(0).putInt(END_OF_CHAIN).putInt(0);
        for (int i = 0; i < 109; i++) {
            out.putInt(i < fatSectors ? i : FREE);
        }
        for (int i = 0; i < fatSectors; i++) {
            out.putInt(-3); // a sector of the allocation table
        }
        for (int i = 1; i <= streamSectors; i++) {
            out.putInt(i == streamSectors ? END_OF_CHAIN : fatSectors + i);
        }
        out.putInt(END_OF_CHAIN);
        while (out.position() < SECTOR * (1 + fatSectors)) {
            out.putInt(FREE);
        }
        out.put(stream);
        out.position(SECTOR * (1 + directory));
        entry(out, "Root Entry", 5, 1, END_OF_CHAIN, 0);
        entry(out, "Workbook", 2, -1, fatSectors, size);
        entry(out, "", 0, -1, 0, 0);
        entry(out, "", 0, -1, 0, 0);
        return out.array();
    }

    private static void entry(ByteBuffer out, String name, int type, int child, int start, int size) {
        int at = out.position();
        out.put(name.getBytes(StandardCharsets.UTF_16LE));
        out.position(at + 64);
        out.putShort((short) (name.isEmpty() ? 0 : 2 * name.length() + 2));
        out.put((byte) type).put((byte) (type == 0 ? 0 : 1));
        out.putInt(-1).putInt(-1).putInt(child);
        out.position(at + 116);
        out.putInt(start).putInt(size).putInt(0);
    }

    private static byte[] bof(int type) {
        return le(2, 0x0600, 2, type, 2, 0x0DBB, 2, 0x07CC, 4, 0, 4, 6);
    }

    private static byte[] xf(int typeAndParent) {
        return le(2, 0, 2, 0, 2, typeAndParent, 1, 0x20, 1, 0, 1, 0, 1, 0, 4, 0, 4, 0, 2, 0x20C0);
    }

    /** A string with a one-byte length, in UTF-16. */
    private static byte[] shortString(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(le(1, text.length(), 1, 1));
        out.writeBytes(text.getBytes(StandardCharsets.UTF_16LE));
        return out.toByteArray();
    }

    /** Little-endian fields given as (width in bytes, value) pairs. */
    private static byte[] le(long... widthsAndValues) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < widthsAndValues.length; i += 2) {
            for (int b = 0; b < widthsAndValues[i]; b++) {
                out.write((int) (widthsAndValues[i + 1] >>> (8 * b)));
            }
        }
        return out.toByteArray();
    }

    /** BIFF records: a two-byte id and length, then the data. */
    private static final class Biff extends ByteArrayOutputStream {
        void record(int id, byte[] data) {
            writeBytes(le(2, id, 2, data.length));
            writeBytes(data);
        }
    }
}
