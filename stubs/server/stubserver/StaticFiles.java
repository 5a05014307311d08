// Part of the replacement server standing in for the app's backend: uploaded files, pages, images and downloads.
package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * What the server answers on GET outside the two APIs:
 * <ul>
 * <li>files uploaded through /s/file/upload, at the path the upload returned;</li>
 * <li>files a route or test put with {@link #put};</li>
 * <li>/download/apk/android/NAME.apk.ini: the older screens' update info file (version, messages,
 * url, force), and any /download/...apk: the app package;</li>
 * <li>/pages/message/ID.html: a message's page; paths listed under seed "pages": small HTML pages
 * (banner targets and the like);</li>
 * <li>/images/...(png|jpg|jpeg|gif): a small solid-colour PNG drawn for the path (banners, logos,
 * covers; no art is fetched).</li>
 * </ul>
 */
public class StaticFiles {

    public static class Content {
        public final String contentType;
        public final byte[] bytes;

        public Content(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Store store;
    private final Map<String, Content> extra = new HashMap<String, Content>();

    StaticFiles(Store store) {
        this.store = store;
    }

    /** Serve these bytes at this path. */
    public synchronized void put(String path, String contentType, byte[] bytes) {
        extra.put(path, new Content(contentType, bytes));
    }

    Content get(Req req) {
        String path = req.path;
        synchronized (this) {
            if (extra.containsKey(path)) {
                return extra.get(path);
            }
        }
        synchronized (store) {
            Store.StoredFile f = store.file(path);
            if (f != null) {
                return new Content(f.contentType, f.bytes);
            }
            if (path.startsWith("/download/") && path.endsWith(".apk.ini")) {
                return new Content("text/plain; charset=UTF-8", updateIni(req).getBytes(StandardCharsets.UTF_8));
            }
            if (path.startsWith("/download/") && path.endsWith(".apk")) {
                return new Content("application/vnd.android.package-archive", store.packageBytes());
            }
            if (path.startsWith("/pages/message/") && path.endsWith(".html")) {
                String id = path.substring("/pages/message/".length(), path.length() - ".html".length());
                Store.Message m = id.matches("\\d+") ? store.message(Integer.parseInt(id)) : null;
                if (m != null) {
                    return html(m.title, m.content);
                }
            }
            JsonObject pages = store.seed().object("pages");
            if (pages.has(path)) {
                JsonObject p = pages.getAsJsonObject(path);
                return html(Json.str(p, "title"), Json.str(p, "body"));
            }
        }
        String lower = path.toLowerCase();
        if (path.startsWith("/images/") && (lower.endsWith(".png") || lower.endsWith(".jpg")
                || lower.endsWith(".jpeg") || lower.endsWith(".gif"))) {
            return new Content("image/png", png(path));
        }
        if (path.equals("/")) {
            return new Content("text/plain; charset=UTF-8", "car service replacement server\n".getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    /**
     * The pages the older screens' WebViews open on the older API's path: ac=shopdetail&amp;shopid=
     * (one shop) and ac=shopintro&amp;districtid= (the shops of that district or city); null for
     * the other actions.
     */
    Content oldPage(Req req) {
        boolean detail = "shopdetail".equalsIgnoreCase(req.str("ac"));
        if (!detail && !"shopintro".equalsIgnoreCase(req.str("ac"))) {
            return null;
        }
        String id = req.str(detail ? "shopid" : "districtid");
        StringBuilder sb = new StringBuilder();
        String title = detail ? "门店详情" : "门店介绍";
        synchronized (store) {
            for (JsonObject s : store.seed().list("stores")) {
                if (detail ? Json.str(s, "id").equals(id) : Json.str(s, "city").equals(id) || Json.str(s, "district_id").equals(id)) {
                    if (detail) {
                        title = Json.str(s, "title");
                        sb.append("<img src=\"").append(escape(req.abs(Json.str(s, "cover")))).append("\">")
                                .append("<p>星级：").append(Json.integer(s, "star", 0)).append("<br>营业时间：")
                                .append(Json.array(s, "slots").toString().replaceAll("[\\[\\]\"]", "").replace(",", " ")).append("</p>");
                    } else {
                        sb.append("<h4>").append(escape(Json.str(s, "title"))).append("</h4>");
                    }
                    sb.append("<p>地址：").append(escape(Json.str(s, "address"))).append("<br>电话：")
                            .append(escape(Json.str(s, "phone"))).append("</p>");
                }
            }
        }
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h3>"
                + escape(title) + "</h3>" + (sb.length() > 0 ? sb : detail ? "<p>没有这个门店</p>" : "<p>暂无门店</p>") + "</body></html>";
        return new Content("text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The older update info file:
     * <pre>
     * [update]
     * version=1.1
     * messages=line one;line two
     * url=http://host:port/download/apk/android/car_app.apk
     * force=0
     * </pre>
     * version is the newer version when the store offers one, else the installed one.
     */
    String updateIni(Req req) {
        boolean newer = store.newVersion != null;
        String apk = req.path.substring(0, req.path.length() - ".ini".length());
        StringBuilder sb = new StringBuilder();
        sb.append("[update]\n");
        sb.append("version=").append(newer ? store.newVersion : store.appVersion).append('\n');
        sb.append("messages=").append(newer ? store.versionDesc.replace('\n', ';') : "").append('\n');
        sb.append("url=").append(req.abs(apk)).append('\n');
        sb.append("force=").append(newer && store.updateType == 2 ? 1 : 0).append('\n');
        return sb.toString();
    }

    static Content html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h3>" + escape(title) + "</h3><p>" + escape(body) + "</p></body></html>";
        return new Content("text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A small placeholder archive served as the app package until a test sets real bytes. */
    static byte[] placeholderPackage() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("assets/placeholder.txt"));
            zip.write("placeholder app package\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 64x64 PNG of one colour picked from the path. */
    public static byte[] png(String seed) {
        int h = seed.hashCode();
        int r = 80 + (h & 0x7f);
        int g = 80 + ((h >> 8) & 0x7f);
        int b = 80 + ((h >> 16) & 0x7f);
        int w = 64;
        int ht = 64;
        byte[] raw = new byte[ht * (1 + w * 3)];
        int p = 0;
        for (int y = 0; y < ht; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) {
                raw[p++] = (byte) r;
                raw[p++] = (byte) g;
                raw[p++] = (byte) b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, w);
        putInt(ihdr, 4, ht);
        ihdr[8] = 8;
        ihdr[9] = 2;
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }
}
