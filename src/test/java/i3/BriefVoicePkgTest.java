/*
 * Checks that BriefVoicePkg fetches a missing voice package named by an Apollo toggle and unzips
 * it to its fixed path. Once the file on disk matches the MD5, it must not fetch again. The zip is
 * built in memory and served by a MockWebServer, and tearDown clears the toggles.
 */
package i3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.Apollo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class BriefVoicePkgTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        Apollo.clear();
    }

    @Test
    public void missingPackageIsDownloadedAndUnzippedOnceThenKept() throws Exception {
        byte[] pkg = "brief voice data".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("brief_pkg.dat"));
            out.write(pkg);
        }
        // The body is the raw zip with its single entry brief_pkg.dat.
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip.toByteArray())));
        server.start();
        StringBuilder md5 = new StringBuilder();
        // The MD5 is taken over the unzipped contents, not the zip, as lowercase hex with two
        // digits per byte, so 0x0a becomes 0a.
        for (byte b : MessageDigest.getInstance("MD5").digest(pkg)) {
            md5.append(String.format("%02x", b));
        }
        // The toggle's params carry the package URL and the expected MD5 that ensureBriefPkg
        // reads.
        Apollo.setToggle("hawaii_brief_pkg", true, new JSONObject()
                .put("url", server.url("/brief.zip").toString()).put("md5", md5.toString()));

        BriefVoicePkg brief = new BriefVoicePkg(RuntimeEnvironment.getApplication());
        brief.ensureBriefPkg();
        File file = new File(BriefVoicePkg.BRIEFPKGFILEABSPATH);
        // The download runs in the background, so the file is polled up to 100 times, 50 ms apart
        // (about five seconds), until its length equals the package's.
        for (int i = 0; i < 100 && file.length() != pkg.length; i++) {
            Thread.sleep(50);
        }
        assertArrayEquals(pkg, Files.readAllBytes(file.toPath()));

        // With the package on disk and its MD5 matching, nothing is fetched again.
        brief.ensureBriefPkg();
        // One request in total: the second ensureBriefPkg found the file with a matching MD5.
        assertEquals(1, server.getRequestCount());
        assertTrue(file.getPath().startsWith(RuntimeEnvironment.getApplication().getFilesDir().getPath()));
    }
}
