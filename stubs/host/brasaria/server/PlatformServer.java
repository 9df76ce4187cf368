// Stand-in for the platform server, a game's server that is not rebuilt here: a small HTTP server
// on this machine (brasaria_server_url) that keeps its data in memory and prints each request.
// It checks the version, creates and logs in JP accounts, binds emails, keeps roles, logs, orders
// and customer-service questions, each answered at once by a reply of its own (it stands for the
// support staff). Its charge is the store billing's stand-in: unpaid, unless test code sets
// chargesPaid.
package brasaria.server;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PlatformServer {
	public static final int PORT = 8765;
	/** Set by test code alone: the billing then answers paid. */
	public static boolean chargesPaid;
	/** Each request taken: its path, a space and its body. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
	private final Map<String, JSONObject> accountsByCode = new HashMap<>();
	private final Map<String, JSONObject> accountsByToken = new HashMap<>();
	private final Map<String, JSONObject> orders = new HashMap<>();
	private int nextId = 1;
	private HttpServer http;

	public PlatformServer start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		http.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath().substring(1);
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			requests.add(path + " " + body);
			byte[] answer;
			try {
				answer = answer(path, new JSONObject(body)).toString().getBytes(StandardCharsets.UTF_8);
			} catch (JSONException e) {
				answer = ("{\"code\":400,\"msg\":\"" + e.getMessage() + "\"}").getBytes(StandardCharsets.UTF_8);
			}
			System.out.println("server <- " + path + " " + (body.length() > 80 ? body.substring(0, 80) + "…" : body)
					+ " -> " + new String(answer, StandardCharsets.UTF_8));
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	private synchronized JSONObject answer(String path, JSONObject request) throws JSONException {
		switch (path) {
			case "version":
			case "log":
				return ok();
			case "account/create":
				int id = nextId++;
				JSONObject created = new JSONObject().put("id", String.valueOf(id)).put("userName", "player" + id)
						.put("userPlatformId", "jp" + id).put("email", "")
						.put("inheritCode", UUID.randomUUID().toString().substring(0, 8).toUpperCase())
						.put("password", String.valueOf(100000 + (UUID.randomUUID().hashCode() & 0x7fffffff) % 900000))
						.put("questions", new JSONArray());
				accountsByCode.put(created.getString("inheritCode"), created);
				return login(created);
			case "account/login":
				JSONObject kept = accountsByCode.get(request.optString("inheritCode"));
				if (kept == null || !kept.getString("password").equals(request.optString("password")))
					return error(1002, "wrong inheritance code or password");
				return login(kept);
		}
		JSONObject account = accountsByToken.get(request.optString("token"));
		if (account == null)
			return error(1001, "unknown token");
		JSONArray questions = account.getJSONArray("questions");
		switch (path) {
			case "bindemail":
				String email = request.getString("email");
				for (JSONObject other : accountsByCode.values())
					if (other != account && email.equals(other.getString("email")))
						return error(1003, "email bound to another account");
				account.put("email", email);
				return ok();
			case "role":
				account.put("role", request.get("role"));
				return ok();
			case "order":
				String pbid = "PB" + (orders.size() + 1);
				orders.put(pbid, request);
				return ok().put("pbid", pbid);
			case "charge":
				if (!orders.containsKey(request.optString("pbid")))
					return error(2002, "no such order");
				return chargesPaid ? ok() : error(2001, "not paid");
			case "service/ask":
				questions.put(new JSONObject().put("question", request.getString("question")).put("read", false)
						.put("reply", "担当者より：「" + request.getString("question") + "」について承りました。"));
				return ok();
			case "service/questions":
				for (int i = 0; i < questions.length(); i++)
					questions.getJSONObject(i).put("read", true);
				return ok().put("questions", questions);
			case "service/newreply":
				for (int i = 0; i < questions.length(); i++)
					if (!questions.getJSONObject(i).getBoolean("read"))
						return ok();
				return error(3001, "no new reply");
		}
		return error(404, "no such request " + path);
	}

	private JSONObject login(JSONObject account) throws JSONException {
		String token = UUID.randomUUID().toString();
		accountsByToken.put(token, account);
		JSONObject user = new JSONObject();
		for (String key : new String[] {"id", "userName", "userPlatformId", "email"})
			user.put(key, account.get(key));
		return ok().put("token", token).put("account", user).put("inheritCode", account.get("inheritCode"))
				.put("password", account.get("password"));
	}

	private static JSONObject ok() throws JSONException {
		return new JSONObject().put("code", 0);
	}

	private static JSONObject error(int code, String msg) throws JSONException {
		return new JSONObject().put("code", code).put("msg", msg);
	}
}
