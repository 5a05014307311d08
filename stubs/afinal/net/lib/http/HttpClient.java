// Stand-in for net.lib.http.HttpClient: the same client as afinal's FinalHttp under another name.
package net.lib.http;

import net.tsz.afinal.FinalHttp;

public class HttpClient extends FinalHttp {
}
