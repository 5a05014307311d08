// Stand-in for ShareSDK's OnekeyShare: there are no share platforms here; show() hands the title,
// text and link to Android's share chooser. The other settings are kept as given.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class OnekeyShare {

    private String title;
    private String text;
    private String url;
    private String titleUrl;
    private String imageUrl;
    private String siteUrl;
    private String site;
    private String venueName;
    private String venueDescription;
    private boolean silent;
    private boolean dialogMode;
    private boolean disableSSO;
    private boolean shareFromQQAuthSupport;
    private OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setTheme(OnekeyShareTheme theme) {
        this.theme = theme;
    }

    public void setDialogMode() {
        this.dialogMode = true;
    }

    public void disableSSOWhenAuthorize() {
        this.disableSSO = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public void setVenueDescription(String venueDescription) {
        this.venueDescription = venueDescription;
    }

    public void setShareFromQQAuthSupport(boolean support) {
        this.shareFromQQAuthSupport = support;
    }

    /**
     * Unlike ShareSDK's OnekeyShare, which opens its own platform panel, this stub builds one
     * plain-text message: the text, then on a new line url, or titleUrl when url is empty. With
     * neither text nor link, the message is empty.
     */
    public void show(Context context) {
        String link = !TextUtils.isEmpty(url) ? url : titleUrl;
        StringBuilder body = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            body.append(text);
        }
        if (!TextUtils.isEmpty(link)) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(link);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
