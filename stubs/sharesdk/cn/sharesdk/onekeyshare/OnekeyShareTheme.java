// Stand-in for ShareSDK's OnekeyShareTheme: the look of the share dialog.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
