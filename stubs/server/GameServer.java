package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Stand-in for the game's server and its image hosts. It listens on 127.0.0.1 and is reached as
 * the HTTP proxy of the app's requests, so the last part of each request path names the endpoint.
 * Answers use the field names of the app's Structure classes.
 */
public class GameServer {
	/** One kept score. */
	static class Score {
		String sNick;
		int iScore;
		String sLanguage;
		transient LocalDate day;
	}

	/** One uploaded gallery picture. */
	public static class Upload {
		public String nick, gmail;
		public byte[] file;
	}

	/** What CGVersion answers. */
	public volatile int versionCode;
	private final Map<String, String[]> mCoupons = new HashMap<String, String[]>();
	private final Set<String> mUsedCoupons = new HashSet<String>();
	private final List<Score> mScores = new ArrayList<Score>();
	public final List<String> gcmIds = new ArrayList<String>();
	public final List<Upload> uploads = new ArrayList<Upload>();
	public final List<Integer> installs = new ArrayList<Integer>();
	private final Gson mGson = new Gson();
	private HttpServer mServer;

	/**
	 * Each line of the coupon table is a code, its crayons,
	 * 1 for a free coupon and the last day it can be used (yyyy-MM-dd).
	 */
	public GameServer(int versionCode, File couponTable) throws IOException {
		this.versionCode = versionCode;
		for (String line : Files.readAllLines(couponTable.toPath())) {
			String[] field = line.trim().split("\\s+");
			if (field.length == 4 && !line.startsWith("#"))
				mCoupons.put(field[0], field);
		}
	}

	/** Starts listening on a free port of 127.0.0.1 and returns it. */
	public int start() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/", exchange -> {
			try {
				handle(exchange);
			} catch (RuntimeException e) {
				send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			}
		});
		mServer.start();
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String endpoint = path.substring(path.lastIndexOf('/') + 1);
		byte[] body = exchange.getRequestBody().readAllBytes();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		Map<String, Object> form = type != null && type.startsWith("multipart/form-data")
				? multipart(body, type.substring(type.indexOf("boundary=") + 9))
				: urlEncoded(new String(body, StandardCharsets.UTF_8));
		Object answer;
		synchronized (this) {
			answer = answer(endpoint, form);
		}
		if (answer == null) {
			if (endpoint.contains("."))
				send(exchange, 200, "image/png", picture(path));
			else
				send(exchange, 404, "text/plain", new byte[0]);
		} else {
			send(exchange, 200, "application/json; charset=utf-8", mGson.toJson(answer).getBytes(StandardCharsets.UTF_8));
		}
	}

	private Object answer(String endpoint, Map<String, Object> form) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		switch (endpoint) {
		case "CGVersion":
			result.put("sVersion", "1." + versionCode);
			result.put("iCode", versionCode);
			return result;
		case "ScoreInsert":
			Score score = new Score();
			score.sNick = (String) form.get("nick");
			score.sLanguage = (String) form.get("language");
			score.iScore = Integer.parseInt((String) form.get("score"));
			score.day = LocalDate.now();
			mScores.add(score);
			result.put("sResult", "true");
			return result;
		case "ScoreDay":
			return ranking(0);
		case "ScoreWeek":
			return ranking(6);
		case "CouponUse":
			return coupon((String) form.get("key"));
		case "ThemePromotion":
			result.put("image", "theme_01.png");
			result.put("packageName", "net.LorraLia.ColoringTheme");
			return result;
		case "CGGCMRegister":
			gcmIds.add((String) form.get("GCMID"));
			result.put("sResult", "true");
			return result;
		case "GalleryUpload":
			Upload upload = new Upload();
			upload.nick = (String) form.get("nick");
			upload.gmail = (String) form.get("gmail");
			upload.file = (byte[]) form.get("file");
			uploads.add(upload);
			result.put("sResult", String.valueOf(upload.file != null && upload.file.length > 0));
			return result;
		case "CrossMarketingList":
			result.put("sBaseURL", "http://www.crossmarket-host.example/image/");
			List<Map<String, Object>> apps = new ArrayList<Map<String, Object>>();
			String[][] list = { { "1", "Milk Game", "net.Lorralia.HelloMilk", "30" },
					{ "2", "Junidoll", "net.LorraLia.JuniDoll", "50" } };
			for (String[] app : list) {
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("iPk", Integer.parseInt(app[0]));
				item.put("sImage", "app_" + app[0] + ".png");
				item.put("sAppName", app[1]);
				item.put("sPackage", app[2]);
				item.put("iPoint", Integer.parseInt(app[3]));
				apps.add(item);
			}
			result.put("mData", apps);
			return result;
		case "CrossMarketingAppInstallUpdate":
			installs.add(Integer.parseInt((String) form.get("pk")));
			result.put("sResult", "true");
			return result;
		default:
			return null;
		}
	}

	/** The kept scores of the last days + 1 days, best first. */
	private Map<String, Object> ranking(int days) {
		LocalDate first = LocalDate.now().minusDays(days);
		List<Score> list = new ArrayList<Score>();
		for (Score score : mScores)
			if (!score.day.isBefore(first))
				list.add(score);
		list.sort(Comparator.comparingInt((Score score) -> score.iScore).reversed());
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("mDatas", list);
		return result;
	}

	/** Result codes as the app's CouponType has them. */
	private Map<String, Object> coupon(String key) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		String[] coupon = key == null ? null : mCoupons.get(key.toUpperCase());
		int code;
		if (coupon == null)
			code = 3;
		else if (mUsedCoupons.contains(coupon[0]))
			code = 2;
		else if (LocalDate.parse(coupon[3]).isBefore(LocalDate.now()))
			code = 4;
		else {
			code = 1;
			mUsedCoupons.add(coupon[0]);
			result.put("iPoint", Integer.parseInt(coupon[1]));
			result.put("iFree", Integer.parseInt(coupon[2]));
		}
		result.put("iResultCode", code);
		return result;
	}

	private static Map<String, Object> urlEncoded(String body) {
		Map<String, Object> form = new HashMap<String, Object>();
		for (String pair : body.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0)
				form.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
		}
		return form;
	}

	/** Text parts become strings and file parts their bytes. */
	private static Map<String, Object> multipart(byte[] body, String boundary) {
		Map<String, Object> form = new HashMap<String, Object>();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int end = part.indexOf("\r\n\r\n");
			int name = part.indexOf("name=\"");
			if (end < 0 || name < 0)
				continue;
			String key = part.substring(name + 6, part.indexOf('"', name + 6));
			byte[] value = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
			boolean file = part.substring(0, end).contains("filename=");
			form.put(key, file ? value : new String(value, StandardCharsets.UTF_8));
		}
		return form;
	}

	/** A small picture whose colour follows the path. */
	private static byte[] picture(String path) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(path.hashCode() | 0x404040));
		g.fillOval(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data);
		}
	}
}
