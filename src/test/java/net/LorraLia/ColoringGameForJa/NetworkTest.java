/*
 * Runs the app's request classes against the GameServer that Host starts, which the app reaches
 * through the proxy properties Host sets. Each check covers the code and parsed result a request
 * hands its listener. send() runs one request on a DownloadThread and lets the main looper run
 * until the listener has stored a code. Success, not-found, a refused connection and an unparsable
 * body each get their own code, while form and multipart uploads are checked by reading back what
 * the server stored.
 */
package net.LorraLia.ColoringGameForJa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Handler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;

import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.ColorGameServerRequestURL;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Game.Score.Day.ScoreDayRequest;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Game.Score.Insert.ScoreInsertRequest;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Junidoll.GalleryUploadRequest;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Version.VersionRequest;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Game.Score.Score;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Version.Version;
import net.LorraLia.ColoringGameForJa.Utils.Network.DownloadThread;
import net.LorraLia.ColoringGameForJa.Utils.Network.ImageManager;
import net.LorraLia.ColoringGameForJa.Utils.Network.ImageRequest;
import net.LorraLia.ColoringGameForJa.Utils.Network.NetworkRequest;
import net.LorraLia.ColoringGameForJa.Utils.Network.PostRequest;
import net.LorraLia.ColoringGameForJa.Utils.Parser.GsonResultParser;
import server.GameServer;

/** The requests, their results and their errors, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	private static int send(NetworkRequest request) throws Exception {
		// -1 marks that the listener has not run yet, and Host.until fails if it never does.
		int[] code = { -1 };
		request.setOnDownloadCompletedListener((result, done) -> code[0] = result);
		new DownloadThread(new Handler(), request).start();
		Host.until(() -> code[0] != -1);
		return code[0];
	}

	@Test
	public void aParsedResultReachesTheListener() throws Exception {
		VersionRequest request = new VersionRequest();
		assertEquals(NetworkRequest.PROCESS_SUCCESS, send(request));
		assertEquals(1, ((Version) request.getResult()).iCode);
	}

	@Test
	public void anErrorStatusARefusedConnectionAndBadJsonReachTheListenerAsTheirCodes() throws Exception {
		PostRequest missing = new PostRequest();
		// Points the version URL at a page the server does not have.
		missing.urlString = ColorGameServerRequestURL.VERSION.replace("CGVersion", "NoSuchPage");
		assertEquals(NetworkRequest.PROCESS_NOT_FOUND, send(missing));

		PostRequest refused = new PostRequest();
		// Binding port 0 gets a free port, and closing the socket leaves nothing listening there.
		// Localhost is in Java's default non-proxy hosts, so the connection goes direct and is
		// refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			refused.urlString = "http://localhost:" + closed.getLocalPort() + "/CGVersion";
		}
		assertEquals(NetworkRequest.PROCESS_DOWNLOAD_FAIL, send(refused));

		PostRequest picture = new PostRequest();
		// An image body handed to a Gson parser cannot be read as a Version.
		picture.urlString = ColorGameServerRequestURL.VERSION.replace("CGVersion", "theme.png");
		picture.setParser(new GsonResultParser<Version>(Version.class));
		assertEquals(NetworkRequest.PROCESS_PARSE_FAIL, send(picture));
	}

	@Test
	public void aFormArrivesAsTheServerReadsIt() throws Exception {
		// The nick mixes Japanese, spaces, & and =, and it must survive form encoding to be read
		// back unchanged from the daily list.
		assertEquals(200, send(new ScoreInsertRequest(10, "ゆう & Co=1", "japanese", 1234)));
		ScoreDayRequest day = new ScoreDayRequest();
		assertEquals(200, send(day));
		Score.Items item = ((Score) day.getResult()).mDatas.get(0);
		assertEquals("ゆう & Co=1", item.sNick);
		assertEquals("japanese", item.sLanguage);
		assertEquals(1234, item.iScore);
	}

	@Test
	public void aMultipartUploadArrivesWithTheFile() throws Exception {
		File picture = File.createTempFile("painting", ".jpg");
		byte[] bytes = { (byte) 0xff, (byte) 0xd8, 0, 13, 10, '-', '-', 1, 2, 3 };
		Files.write(picture.toPath(), bytes);
		assertEquals(200, send(new GalleryUploadRequest(picture.getPath(), "Kid", "kid@example.com")));
		// Uploads pile up on the shared server across tests, so the newest one is this request's.
		GameServer.Upload upload = Host.sServer.uploads.get(Host.sServer.uploads.size() - 1);
		assertArrayEquals(bytes, upload.file);
		assertEquals("Kid", upload.nick);
		assertEquals("kid@example.com", upload.gmail);
	}

	@Test
	public void anImageArrivesUnlessItsRequestWasRemoved() throws Exception {
		ImageRequest kept = new ImageRequest("http://www.crossmarket-host.example/image/kept.png");
		ImageRequest removed = new ImageRequest("http://www.crossmarket-host.example/image/removed.png");
		int[] calls = { 0, 0 };
		kept.setOnDownloadCompletedListener((result, request) -> calls[0]++);
		removed.setOnDownloadCompletedListener((result, request) -> calls[1]++);
		ImageManager.getInstance().enqueue(removed);
		ImageManager.getInstance().enqueue(kept);
		// removed is taken off the queue right after it is enqueued.
		ImageManager.getInstance().remove(removed);
		Host.until(() -> calls[0] == 1);
		// Once kept has reported, one more second passes so that a late callback for removed would
		// be counted.
		Host.idle(Duration.ofSeconds(1));
		assertEquals(0, calls[1]);
		assertNotNull(kept.getBitmap());
		// kept's bitmap is decoded from the server's image, which is 64 pixels wide.
		assertEquals(64, kept.getBitmap().getWidth());
	}
}
