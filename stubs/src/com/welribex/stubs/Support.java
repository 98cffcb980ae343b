// Stand-in for the vendor's API server, which can't be had here: helpers for the stub
// (localhost TLS material via the JDK's keytool, captcha drawing, multipart/form-data parsing
// through OkHttp's MultipartReader).
package com.welribex.stubs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Buffer;

final class Support {
    static final String PASS = "changeit";
    static final File DIR = new File("target/stub-tls").getAbsoluteFile();
    static final File KEYSTORE = new File(DIR, "localhost-keystore.p12");
    static final File TRUSTSTORE = new File(DIR, "localhost-truststore.p12");
    static final File CERT_PEM = new File(DIR, "localhost.pem");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    private Support() {}

    /** Creates keystore, PEM and truststore with keytool when missing, then points the JVM's default trust at it. */
    static synchronized void ensureTls() throws Exception {
        if (!KEYSTORE.isFile() || !TRUSTSTORE.isFile() || !CERT_PEM.isFile()) {
            if (!DIR.isDirectory() && !DIR.mkdirs()) throw new IllegalStateException("cannot create " + DIR);
            KEYSTORE.delete(); TRUSTSTORE.delete(); CERT_PEM.delete();
            keytool("-genkeypair", "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                    "-keystore", KEYSTORE.getPath(), "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS);
            keytool("-exportcert", "-rfc", "-alias", "localhost", "-keystore", KEYSTORE.getPath(),
                    "-storetype", "PKCS12", "-storepass", PASS, "-file", CERT_PEM.getPath());
            keytool("-importcert", "-noprompt", "-alias", "localhost", "-file", CERT_PEM.getPath(),
                    "-keystore", TRUSTSTORE.getPath(), "-storetype", "PKCS12", "-storepass", PASS);
        }
        System.setProperty("javax.net.ssl.trustStore", TRUSTSTORE.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    private static void keytool(String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        System.arraycopy(args, 0, cmd, 1, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + String.join(" ", args) + "\n" + out);
    }

    /** Server-side SSLContext over the PKCS12 keystore (TLSv1.3/1.2 are chosen in ApiStub's configurator). */
    static SSLContext serverContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) { ks.load(in, PASS.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        // Conscrypt's TLS, as the app's: under Robolectric, Conscrypt is the first provider, and the
        // JDK's own TLS can't set up its curves through Conscrypt's EC parameters.
        SSLContext ctx = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** Draws text into a width x height JPEG with a little noise. */
    static byte[] captchaJpeg(String text, int w, int h, Random rnd) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(245, 245, 240));
        g.fillRect(0, 0, w, h);
        g.setStroke(new BasicStroke(1f));
        for (int k = 0; k < 6; k++) {
            g.setColor(new Color(150 + rnd.nextInt(80), 150 + rnd.nextInt(80), 150 + rnd.nextInt(80)));
            g.drawLine(rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h));
        }
        int size = Math.max(8, Math.min((int) (h * 0.7), (int) (w / (text.length() * 0.8))));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
        int step = w / (text.length() + 1), base = (h + g.getFontMetrics().getAscent()) / 2 - size / 8;
        for (int k = 0; k < text.length(); k++) {
            g.setColor(new Color(rnd.nextInt(90), rnd.nextInt(90), rnd.nextInt(120)));
            g.drawString(String.valueOf(text.charAt(k)), step / 2 + k * step, base + rnd.nextInt(Math.max(1, h / 10)));
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!ImageIO.write(img, "jpg", out)) throw new IllegalStateException("no JPEG writer");
        return out.toByteArray();
    }

    /** Parses multipart/form-data into name -> UTF-8 value; null if contentType has no boundary. */
    static Map<String, String> multipart(String contentType, byte[] body) {
        MediaType type = contentType == null ? null : MediaType.parse(contentType);
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null || !type.type().equals("multipart")) return null;
        Map<String, String> fields = new LinkedHashMap<>();
        try (MultipartReader reader = new MultipartReader(new Buffer().write(body), boundary)) {
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                Matcher n = NAME.matcher(String.valueOf(part.headers().get("Content-Disposition")));
                if (n.find()) fields.put(n.group(1), part.body().readUtf8());
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("multipart: " + e.getMessage());
        }
        return fields;
    }

    static String str(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? "" : v.toString();
    }

    static List<Map<String, Object>> retryDetail(long seconds) {
        // The app (ErrorModel.Detail.retryDelay) drops the LAST TWO characters and parses the rest as
        // an Int that it treats as SECONDS ("*1000L" in NetworkConfigUpdater/TrafficUpdater). "30s"
        // would parse as 3 and "30000ms" as 30000 s, so the unit is written as " s" (space + s):
        // "30 s" reads as 30 seconds to a person and parses as 30 in the app.
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("type", "retry");
        d.put("retry_delay", seconds + " s");
        return List.of(d);
    }
}
