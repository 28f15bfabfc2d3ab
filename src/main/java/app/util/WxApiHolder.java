/*
 * Holds one IWXAPI instance in a static field, shared process-wide and null until assigned.
 */
package app.util;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WxApiHolder {
    public static IWXAPI wxApi;
}
