/*
 * Tests the history screen reached from the home header: line charts over the last 7, 30 and 60
 * days, a per-month timetable, and a month's Excel export. open() logs in and waits for the first
 * month's data. Each test then drives the tabs, taps or the month picker. The export test
 * registers MediaStoreStandIn for the media store authority, so the app's download insert and
 * write land in a real file, which is read back and checked. Visits seeded through
 * HomeStatisticsTest.visit add to the counts the server state already holds.
 */
package com.selvanix.yzl.home;

import static com.selvanix.yzl.home.HomeStatisticsTest.visit;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SegmentTabLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.HistoryBusinessActivity;
import com.selvanix.yzl.activity.MainActivity;
import com.xwray.groupie.GroupAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import ad.ui.HomeFragment;
import app.period.model.PeriodItem;
import app.ui.dialog.ConfirmActionDialog;

/** History for 7, 30 and 60 days and by month, and a month's Excel export. */
public class HistoryBusinessTest extends JobTest {

    /**
     * Set by open(); null before.
     */
    private HistoryBusinessActivity history;

    private void open() throws Exception {
        logIn("store01", "123456");
        MainActivity main = (MainActivity) startApp();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        click(home.headerView, R.id.history);
        history = follow(main);
        // The timetable's loading view going away marks the first month as loaded.
        waitUntil("the month", () -> history.findViewById(R.id.excelLoading).getVisibility() == View.GONE);
    }

    @Test
    public void theTabsShowTheLast7_30And60DaysAndTheMonthIsATimetable() throws Exception {
        // Each seeded day gets as many visits as it is days ago, so a series' first value shows
        // which day the window starts on; days 7, 30 and 60 ago fall just outside the 7, 30 and 60
        // day windows.
        for (int daysAgo : new int[]{6, 7, 29, 30, 59, 60}) {
            visit(daysAgo, 9, daysAgo);
        }
        open();
        waitUntil("seven days", () -> visits().length == 7);
        // Six days ago is the first of the seven points, then come three empty days; the last
        // three values are visits already in the server state for two days ago, yesterday and
        // today.
        assertArrayEquals(new float[]{6, 0, 0, 0, 15, 20, 20}, visits(), 0f);
        tab(1);
        waitUntil("thirty days", () -> visits().length == 30);
        // The 30-day series starts at 29 days ago.
        assertEquals(29f, visits()[0], 0f);
        tab(2);
        waitUntil("sixty days", () -> visits().length == 60);
        assertEquals(59f, visits()[0], 0f);

        int days = LocalDate.now().getDayOfMonth();
        RecyclerView timetable = history.findViewById(R.id.excelRecyclerView);
        GroupAdapter<?> cells = (GroupAdapter<?>) timetable.getAdapter();
        // The timetable has four cells for each day of the current month up to today; on the 12th
        // that makes 48.
        assertEquals(4 * days, cells.getItemCount());
        assertEquals("20", ((PeriodItem) cells.getItem(days - 1)).period.getBandName());
        ViewGroup cell = (ViewGroup) timetable.getChildAt(0);
        // The first laid-out cell must show the band name of the item at its adapter position.
        assertEquals(((PeriodItem) cells.getItem(timetable.getChildAdapterPosition(cell))).period.getBandName(),
                ((TextView) cell.getChildAt(0)).getText().toString());
        // The cells stand right of the date column and below the header row that the decorations draw.
        assertTrue(cell.getLeft() >= history.getResources().getDimensionPixelSize(R.dimen.excel_left_label_width));
        assertTrue(cell.getTop() >= history.getResources().getDimensionPixelSize(R.dimen.excel_top_label_height));
        // The second tab's title must not be cut short.
        assertEquals(0, ((SegmentTabLayout) history.findViewById(R.id.tabLayout)).getTitleView(1).getLayout().getEllipsisCount(0));
    }

    @Test
    public void tappingADayShowsItsCountsAndTheTogglesShowOrHideTheLines() throws Exception {
        open();
        LineChart chart = history.findViewById(R.id.lineChart);
        waitUntil("seven days", () -> visits().length == 7);
        // A tap at the last pixel column selects the rightmost point, today, and fills the info
        // layout with its date and counts.
        tap(chart, chart.getWidth() - 1);
        assertEquals(View.VISIBLE, history.findViewById(R.id.vLayout).getVisibility());
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd")), text(history.findViewById(R.id.vLayout), R.id.vt));
        assertEquals("20", text(history.findViewById(R.id.vLayout), R.id.v0t));
        assertEquals("19", text(history.findViewById(R.id.vLayout), R.id.v1t));

        // After these two toggles the visitIn line and its legend show, while the visit line and
        // its legend are hidden.
        click(history.getWindow().getDecorView(), R.id.a2);
        click(history.getWindow().getDecorView(), R.id.a0);
        assertTrue(chart.getData().getDataSetByLabel("visitIn", false).isVisible());
        assertFalse(chart.getData().getDataSetByLabel("visit", false).isVisible());
        assertEquals(View.VISIBLE, history.findViewById(R.id.v2).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.v0).getVisibility());
    }

    @Test
    public void aMonthOfThePickerIsExportedToDownloadsAndOpensInAViewer() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // As on a device, the public Download folder lies in the external storage (Robolectric puts
        // them apart).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // The first day of the month two months back; the picker lists three months and this one
        // is its third row.
        LocalDate month = LocalDate.now().minusMonths(2).withDayOfMonth(1);
        open();
        click(history.getWindow().getDecorView(), R.id.timeSelect);
        ViewGroup months = ShadowDialog.getLatestDialog().findViewById(R.id.layouts);
        assertEquals(3, months.getChildCount());
        click(months.getChildAt(2), R.id.text);
        String title = month.format(DateTimeFormatter.ofPattern("yyyy年MM月"));
        assertEquals(title + "数据详情", text(history.getWindow().getDecorView(), R.id.dataTitle));
        // The month counts as loaded when there is one period date for each of its days.
        waitUntil("the month", () -> history.viewModel.getPeriodDate().size() == month.lengthOfMonth());
        idle();
        // A second month's timetable replaces the first's date column and header row.
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.excelRecyclerView)).getItemDecorationCount());

        // Granted up front so the export skips the permission request that
        // withoutTheStoragePermissionNothingIsExported covers.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        click(history.getWindow().getDecorView(), R.id.export);
        ConfirmActionDialog dialog = (ConfirmActionDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否下载S101门店" + title + "的数据", dialog.contentTextView.getText().toString());
        confirm(dialog.contentView, R.id.confirm);
        waitUntil("the download", () -> toast() != null);
        // The file name spans the month's first and last day in yyyyMMdd form and is the file
        // MediaStoreStandIn wrote under the inserted display name.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "门店S101数据" + month.format(DateTimeFormatter.BASIC_ISO_DATE) + "-"
                        + month.withDayOfMonth(month.lengthOfMonth()).format(DateTimeFormatter.BASIC_ISO_DATE) + ".xls");
        assertEquals("文件已保存至:" + saved.getPath(), toast());
        byte[] workbook = Files.readAllBytes(saved.toPath());
        assertArrayEquals(new byte[]{(byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0}, Arrays.copyOf(workbook, 4));
        // The workbook must hold the month's first and last dates in ISO form and must not hold
        // the next month's first day.
        assertTrue(holds(workbook, month.toString()) && holds(workbook, month.withDayOfMonth(month.lengthOfMonth()).toString()));
        assertFalse(holds(workbook, month.plusMonths(1).toString()));
        // After the download the same dialog changes its text, and its confirm button now opens
        // the file.
        assertEquals("S101门店" + title + "的数据已下载", dialog.contentTextView.getText().toString());

        // With activity checking on, starting an activity that no app handles fails, and the
        // export turns that failure into the install-a-viewer toast.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        confirm(dialog.contentView, R.id.confirm);
        assertEquals("请先安装Excel阅览器后重试", toast());
        // With checking off, the start is recorded, so the view intent can be read back.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(false);
        confirm(dialog.contentView, R.id.confirm);
        Intent viewer = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/vnd.ms-excel", viewer.getType());
        // The file is shared through the app's FileProvider authority rather than as a file path.
        assertEquals("com.selvanix.yzl.fileprovider", viewer.getData().getAuthority());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutTheStoragePermissionNothingIsExported() throws Exception {
        open();
        click(history.getWindow().getDecorView(), R.id.export);
        ShadowActivity.PermissionsRequest request = shadowOf(history).getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED, given for both storage permissions.
        history.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        idle();
        assertEquals("请先获取读写权限", toast());
        // No confirm dialog may appear once the permission is refused.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    /**
     * Returns the "visit" series' values, or an empty array while the chart has no data, so
     * waitUntil conditions can run before loading ends.
     */
    private float[] visits() {
        LineChart chart = history.findViewById(R.id.lineChart);
        ILineDataSet set = chart.getData() == null ? null : chart.getData().getDataSetByLabel("visit", false);
        float[] values = new float[set == null ? 0 : set.getEntryCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = set.getEntryForIndex(i).getY();
        }
        return values;
    }

    /** Whether the workbook holds the text (its strings are UTF-16). */
    private static boolean holds(byte[] workbook, String text) {
        // ISO-8859-1 maps each byte to one char, so contains() becomes a byte search for the
        // text's UTF-16LE bytes; "2-" is searched as the bytes 32 00 2D 00.
        return new String(workbook, StandardCharsets.ISO_8859_1).contains(new String(text.getBytes(StandardCharsets.UTF_16LE), StandardCharsets.ISO_8859_1));
    }

    private void tab(int index) {
        // The segment tab layout's first child holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) history.findViewById(R.id.tabLayout)).getChildAt(0);
        assertTrue(tabs.getChildAt(index).performClick());
        idle();
    }

    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // The down and up events share the same time and x, at the view's vertical middle.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
        idle();
    }

    /** The device's media store as far as the export uses it: a download inserted under a name is that file of the public Download folder. */
    public static final class MediaStoreStandIn extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Returns the given uri with the download's display name appended, so openFile can recover
         * the name as the last path segment.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return uri.buildUpon().appendPath(values.getAsString(MediaStore.Downloads.DISPLAY_NAME)).build();
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the named file in the public Download folder in the requested mode, creating
            // the folder first if it is absent.
            File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            downloads.mkdirs();
            return ParcelFileDescriptor.open(new File(downloads, uri.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
