/*
 * Tests MoreActivity against a local HTTP server bound to the host, port and path of the
 * Server_URL string, each test serving its own status and body. serve starts the server before the
 * activity so its request finds an answer. It then waits on a latch for the handler and pumps the
 * main looper until the progress dialog closes. The tests then check the rows and the intent a tap
 * sends. stop frees the port after every test so the next one can bind it.
 */
package com.bravinex.ccae11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: the links of the server's answer, each test serving its own at Server_URL. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	private HttpServer server;
	/**
	 * Counted down only after the handler has written its answer, so a successful await shows the
	 * activity really sent its request.
	 */
	private final CountDownLatch answered = new CountDownLatch(1);

	@After
	public void stop() {
		server.stop(0);
	}

	private MoreActivity serve(int status, String xml) throws Exception {
		URI url = URI.create(RuntimeEnvironment.getApplication().getString(R.string.Server_URL));
		// A backlog of 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		server.createContext(url.getPath(), exchange -> {
			byte[] body = xml.getBytes(StandardCharsets.UTF_8);
			// The length is the byte count of the UTF-8 body, not its character count.
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
			answered.countDown();
		});
		server.start();
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		assertTrue(answered.await(10, TimeUnit.SECONDS));
		// Lets the worker finish, then runs what it posted to the main thread.
		for (int i = 0; i < 50 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			// At most 50 rounds of 20 ms, about one second. After that the test goes on with
			// whatever state was reached.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return more;
	}

	@Test
	public void linksAreSortedByNameAndTapOpensTheLink() throws Exception {
		MoreActivity more = serve(200, "<links>"
				+ "<link><name>Zeta</name><url>http://z.example</url></link>"
				+ "<link><name> alpha </name><url> http://a.example </url></link>"
				+ "<link><name>Mid &amp; Co</name><url>http://m.example</url></link>"
				+ "</links>");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Names come out trimmed, with &amp; decoded, and sorted in plain String order, where
		// capitals come before lower case, so alpha is last.
		assertEquals(Arrays.asList("Mid & Co", "Zeta", "alpha"), GuideTest.rows(more));

		// Row 2 is alpha, and its url comes back trimmed, so each link stays paired with its name
		// through the sort.
		Intent intent = GuideTest.tapRow(more, 2);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://a.example", intent.getDataString());
	}

	@Test
	public void badXmlLeavesNoRowsAndDismissesTheDialog() throws Exception {
		// The document stops inside an element, so parsing fails.
		MoreActivity more = serve(200, "<links><link><name>A</name>");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(GuideTest.rows(more).isEmpty());
	}

	@Test
	public void answerOtherThan200LeavesNoRowsAndDismissesTheDialog() throws Exception {
		// The body is valid XML, yet a 500 status still gives no rows.
		MoreActivity more = serve(500, "<links><link><name>A</name><url>http://a</url></link></links>");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(GuideTest.rows(more).isEmpty());
	}
}
