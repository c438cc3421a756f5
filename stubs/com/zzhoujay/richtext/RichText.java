// Stand-in for the RichText library (com.zzhoujay.richtext.RichText): renders an HTML string into
// a TextView, here with the platform's Html.fromHtml.
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public class RichText {
    private final String source;

    private RichText(String source) {
        this.source = source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(source == null ? "" : source));
    }
}
