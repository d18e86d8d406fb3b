// Stand-in for Google Mobile Ads' banner AdView. The stand-in never fills a banner, so it has no
// response info unless a test sets one.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** Test hook: the response info of a banner a test pretends was loaded. */
    public void setResponseInfo(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }
}
