/*
 * Stand-in for the chat server the app posts to (Functions.sChate_process_php, process.php), which cannot be had.
 * A small working server: state in memory, seeded from a plain-text file (see stubs/server/seed.txt); every form
 * field "req" the app sends is answered with the reply shape the app reads. Every JSON value is a string.
 * Run: java stubs/server/ChatServer.java [port] [seedfile]   (defaults 8765 and stubs/server/seed.txt)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatServer {

	static final long ONLINE_MS = 10 * 60 * 1000L;
	static final int MAX_ROWS = 50;

	static class Prog {
		String id, titleAr, title, desc, pic, timer, advon;
		List<String> rooms = new ArrayList<String>();
	}

	static class Room {
		String id, title, enTitle, pic, desc;
	}

	static class Msg {
		String id, room, by, name, sentOn, msg, fontno, mediaType, quote;
	}

	static class User {
		String id, name = "guest", rooted, appVer = "", room;
		int points, golden, blocked;
		boolean admin, superUser, canBan, canSeeBan;
		long seen;
		String[] bv; // isCharging, batteryPct, then the five chat_custom_color_* values
		Set<String> names = new LinkedHashSet<String>();
		List<String> notes = new ArrayList<String>();
	}

	static class Action {
		String appId, by, eff, roomTitle, text, time;
	}

	static class Order {
		String id, kind, caption, desc;
	}

	static class Forum {
		String id, title, desc;
	}

	static class Topic {
		String id, forum, title, sticky, open, visible;
		int views;
	}

	static class Post {
		String id, topic, userId, userName, androidId, title, dateline, text;
	}

	private final Map<String, Prog> progs = new LinkedHashMap<String, Prog>();
	private final Map<String, Room> rooms = new LinkedHashMap<String, Room>();
	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	private final Map<String, Forum> forums = new LinkedHashMap<String, Forum>();
	private final Map<String, Topic> topics = new LinkedHashMap<String, Topic>();
	private final List<Post> posts = new ArrayList<Post>();
	private final List<Msg> msgs = new ArrayList<Msg>();
	private final List<Action> actions = new ArrayList<Action>();
	private final Set<String> localAdmins = new HashSet<String>();
	private final Set<String> purchaseOrderIds = new HashSet<String>();
	private final List<String[]> failReports = new ArrayList<String[]>();
	private int lastMsgId = 0;
	private HttpServer http;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		ChatServer s = start(port, args.length > 1 ? args[1] : null);
		System.out.println("ChatServer listening on http://127.0.0.1:" + s.port() + "/process.php");
	}

	/** Starts a server on 127.0.0.1 (port 0 = any free port); seedPath null = stubs/server/seed.txt. */
	public static ChatServer start(int port, String seedPath) throws IOException {
		ChatServer s = new ChatServer();
		s.loadSeed(seedPath == null ? "stubs/server/seed.txt" : seedPath);
		s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		s.http.createContext("/", ex -> s.serve(ex));
		s.http.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** A stored field of a device (name, points, golden_days, is_rooted, blocked, room, notes, used_names, roles), or null. */
	public synchronized String userField(String androidId, String field) {
		User u = users.get(androidId);
		if (u == null)
			return null;
		switch (field) {
			case "name": return u.name;
			case "points": return "" + u.points;
			case "golden_days": return "" + u.golden;
			case "is_rooted": return u.rooted;
			case "blocked": return "" + u.blocked;
			case "room": return online(u) ? u.room : null;
			case "notes": return String.join("\n", u.notes);
			case "used_names": return String.join("\n", u.names);
			case "is_admin": return flag(u.admin);
			case "is_super": return flag(u.superUser);
			case "CanBan": return flag(u.canBan);
			case "CanSeeBan": return flag(u.canSeeBan);
			default: return null;
		}
	}

	/** Drops every programme: getChatProgsAsJSON then lists none. */
	public synchronized void dropProgs() {
		progs.clear();
	}

	/** The purchase failure reports received, each {android_id, fail_message}. */
	public synchronized List<String[]> failReports() {
		return new ArrayList<String[]>(failReports);
	}

	// ---------------------------------------------------------------- seed

	private void loadSeed(String path) throws IOException {
		for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			String[] f = line.split("\\|", -1);
			switch (f[0]) {
				case "prog":
					Prog p = new Prog();
					p.id = f[1]; p.titleAr = f[2]; p.title = f[3]; p.desc = f[4]; p.pic = f[5]; p.timer = f[6]; p.advon = f[7];
					for (String r : f[8].split(","))
						if (!r.trim().isEmpty())
							p.rooms.add(r.trim());
					progs.put(p.id, p);
					break;
				case "room":
					Room r = new Room();
					r.id = f[1]; r.title = f[2]; r.enTitle = f[3]; r.pic = f[4]; r.desc = f[5];
					rooms.put(r.id, r);
					break;
				case "user":
					User u = user(f[1]);
					u.name = f[2]; u.names.add(f[2]);
					u.points = Integer.parseInt(f[3]); u.golden = Integer.parseInt(f[4]);
					u.rooted = "-".equals(f[5]) ? null : f[5];
					break;
				case "admin":
					User a = user(f[1]);
					a.admin = "1".equals(f[2]); a.superUser = "1".equals(f[3]); a.canBan = "1".equals(f[4]); a.canSeeBan = "1".equals(f[5]);
					break;
				case "local":
					localAdmins.add(f[1]);
					break;
				case "bv":
					user(f[1]).bv = Arrays.copyOfRange(f, 2, 9);
					break;
				case "msg":
					addMsg(f[2], f[1], f[3], f[4], "0", "0", "");
					break;
				case "order":
					Order o = new Order();
					o.id = f[1]; o.kind = f[2]; o.caption = f[3]; o.desc = f[4];
					orders.put(o.id, o);
					break;
				case "forum":
					Forum fo = new Forum();
					fo.id = f[1]; fo.title = f[2]; fo.desc = f[3];
					forums.put(fo.id, fo);
					break;
				case "thread":
					Topic t = new Topic();
					t.id = f[1]; t.forum = f[2]; t.title = f[3]; t.sticky = f[4]; t.open = f[5]; t.visible = f[6];
					topics.put(t.id, t);
					break;
				case "post":
					Post po = new Post();
					po.id = f[1]; po.topic = f[2]; po.userId = f[3]; po.userName = f[4]; po.androidId = f[5];
					po.title = f[6]; po.dateline = f[7]; po.text = f[8];
					posts.add(po);
					break;
				default:
					throw new IOException("unknown seed record: " + line);
			}
		}
		for (Prog p : progs.values())
			if (!rooms.keySet().containsAll(p.rooms))
				throw new IOException("programme " + p.id + " names an unknown room");
	}

	// ---------------------------------------------------------------- http

	private synchronized void serve(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		readForm(ex.getRequestURI().getRawQuery(), p);
		readForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
		int code = 200;
		String reply;
		if (ex.getRequestURI().getPath().startsWith("/img/")) {
			code = 404;
			reply = "";
		} else {
			try {
				reply = answer(p);
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply = q("0");
			}
		}
		byte[] b = reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	private static void readForm(String s, Map<String, String> p) {
		if (s == null || s.isEmpty())
			return;
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			try {
				p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
			} catch (Exception e) {
				// a malformed pair is skipped
			}
		}
	}

	private String answer(Map<String, String> p) {
		String req = g(p, "req");
		String me = g(p, "android_id");
		switch (req) {
			case "is_device_rooted": {
				User u = users.get(me);
				return u == null || u.rooted == null ? "-" : u.rooted;
			}
			case "add_device_to_root_table": {
				if (me.isEmpty())
					return q("0");
				user(me).rooted = "1".equals(g(p, "is_rooted")) ? "1" : "0";
				return q("1");
			}
			case "getChatProgsAsJSON": return progsJson();
			case "GetOnline_in_prog": return onlineInProg(prog(g(p, "prog_id")), "true".equals(g(p, "isWithLink")) ? me : null);
			case "ChangeProgDetails": {
				Prog pr = progs.get(g(p, "prog_id"));
				if (pr == null || !mayManage(g(p, "req_by_android_id")))
					return q("0");
				pr.title = p.getOrDefault("prog_title", pr.title);
				pr.titleAr = p.getOrDefault("prog_title_ar", pr.titleAr);
				pr.desc = p.getOrDefault("prog_desc", pr.desc);
				pr.pic = p.getOrDefault("prog_pic", pr.pic);
				return q("1");
			}
			case "Change_rooms_indices": return changeRooms(p, me);
			case "getChatRooms_all_AsJSON": {
				List<String> rows = new ArrayList<String>();
				for (Room r : rooms.values())
					rows.add(obj("room_id", r.id, "en_room_title", r.enTitle, "room_title", r.title, "room_pic", r.pic,
							"room_desc", r.desc, "onlinecount", "" + onlineIn(r.id).size()));
				return obj("chatrooms_all", arr(rows));
			}
			case "getChatRoomsAsJSON": {
				Prog pr = prog(g(p, "prog_id"));
				List<String> rows = new ArrayList<String>();
				for (String id : pr == null ? new ArrayList<String>() : pr.rooms) {
					Room r = rooms.get(id);
					rows.add(obj("room_id", r.id, "room_title", r.title, "room_pic", r.pic, "room_desc", r.desc,
							"onlinecount", "" + onlineIn(r.id).size()));
				}
				User u = users.get(me);
				return obj("chatrooms", arr(rows), "is_admin", flag(u != null && u.admin),
						"is_super", flag(u != null && u.superUser), "CanBan", flag(u != null && u.canBan));
			}
			case "show_chats_UserOnline_JSON2":
			case "show_chats_All_UserOnline_JSON2": {
				String room = g(p, "app_id");
				boolean all = req.startsWith("show_chats_All") && room.isEmpty();
				List<String> rows = new ArrayList<String>();
				for (User u : users.values()) {
					if (!online(u) || !all && !u.room.equals(room))
						continue;
					if (req.startsWith("show_chats_All"))
						rows.add(obj("user_name", u.name, "android_id", u.id, "app_ver", u.appVer, "country_code", "",
								"app_id", u.room, "room_title", rooms.get(u.room).title, "points", "" + u.points, "golden_days", "" + u.golden));
					else
						rows.add(obj("user_name", u.name, "android_id", u.id, "app_ver", u.appVer, "country_code", "",
								"points", "" + u.points, "golden_days", "" + u.golden));
				}
				return obj("UserOnline", arr(rows));
			}
			case "show_chats_Hx_as_JSON3": {
				String room = g(p, "app_id");
				List<String> rows = new ArrayList<String>();
				if (rooms.containsKey(room) && !me.isEmpty()) {
					User u = user(me);
					seen(u, room, g(p, "app_ver"));
				}
				for (Msg m : last(msgs, room, null))
					rows.add(obj("user_name", m.name, "android_id", m.by, "app_id", m.room, "msg_id", m.id, "sent_on", m.sentOn,
							"msg", m.msg, "fontno", m.fontno, "media_type", m.mediaType, "quote", m.quote));
				return obj("android", arr(rows));
			}
			case "send_chat_msg": {
				String room = g(p, "app_id"), text = g(p, "msg");
				if (me.isEmpty() || text.trim().isEmpty() || !rooms.containsKey(room) || user(me).blocked > 0)
					return q("0");
				User u = user(me);
				if (!g(p, "user_name").trim().isEmpty()) {
					u.name = g(p, "user_name").trim();
					u.names.add(u.name);
				}
				seen(u, room, g(p, "app_ver"));
				addMsg(me, room, u.name, text, or(g(p, "fontno"), "0"), or(g(p, "media_type"), "0"), g(p, "quote"));
				return q("1");
			}
			case "get_user_profile_as_json2": {
				String target = g(p, "req_android_id");
				if (me.isEmpty() || target.isEmpty())
					return q("0");
				User mine = user(me), t = user(target);
				String[] bv = t.bv == null ? new String[] { "0", "0", "0", "0", "0", "0", "0" } : t.bv;
				String profile = obj("bv_android_id", t.bv == null ? "null" : t.id, "points", "" + t.points, "golden_days", "" + t.golden,
						"bv_isCharging", bv[0], "bv_usbCharge", bv[0], "bv_acCharge", "0", "bv_level", bv[1], "bv_scale", "100",
						"bv_batteryPct", bv[1], "chat_custom_color_bg", bv[2], "chat_custom_color_header", bv[3],
						"chat_custom_color_header_text", bv[4], "chat_custom_color_msgBody", bv[5], "chat_custom_color_username", bv[6]);
				return obj("q_result", "1", "my_points", "" + mine.points, "my_golden_days", "" + mine.golden,
						"User_Profile", raw(profile), "req_admin_privilege", raw(obj("privilege_as_text", privilegeText(t))));
			}
			case "transactions": return transaction(p);
			case "update_user_points_as_json":
			case "point_gain_reward":
			case "point_gain_purchased":
				return credit(p, me, false, !req.equals("update_user_points_as_json"), req.equals("point_gain_purchased"));
			case "update_user_golden_days_as_json":
			case "golden_days_gain_purchased":
				return credit(p, me, true, req.equals("golden_days_gain_purchased"), req.equals("golden_days_gain_purchased"));
			case "purchase_fail_report":
				failReports.add(new String[] { me, g(p, "fail_message") });
				return q("1");
			case "show_chats_Hx_of_member_JSON": {
				List<String> rows = new ArrayList<String>();
				List<Msg> mine = last(msgs, null, me);
				for (int i = mine.size() - 1; i >= 0; i--) {
					Msg m = mine.get(i);
					rows.add(obj("send_by", m.name, "app_id", m.room, "msg_id", m.id, "sent_on", m.sentOn, "msg", m.msg,
							"fontno", m.fontno, "media_type", m.mediaType, "quote", m.quote));
				}
				return obj("UserHx", arr(rows));
			}
			case "show_chats_Eff_Hx_of_member_JSON":
			case "show_chats_Ac_by_Hx_of_member_JSON": {
				boolean by = req.startsWith("show_chats_Ac_by");
				List<String> rows = new ArrayList<String>();
				for (int i = actions.size() - 1; i >= 0 && rows.size() < MAX_ROWS; i--) {
					Action a = actions.get(i);
					if ((by ? a.by : a.eff).equals(me))
						rows.add(obj("app_id", a.appId, "ac_by_android_id", a.by, "eff_android_id", a.eff, "room_title", a.roomTitle,
								"action_text_ar", a.text, "event_time", a.time));
				}
				return obj(by ? "UserAc_byHx" : "UserEffHx", arr(rows));
			}
			case "get_user_used_names_JustNames": {
				User u = users.get(me);
				return u == null ? "" : String.join("<br>", u.names);
			}
			case "show_orders_JSON": {
				List<String> rows = new ArrayList<String>();
				for (Order o : orders.values())
					rows.add(obj("order_id", o.id, "order_caption", o.caption, "order_desc", o.desc));
				return obj("orders", arr(rows));
			}
			case "process_order": return processOrder(p, me);
			case "add_to_user_note": {
				String to = g(p, "to_android_id"), note = g(p, "user_note").trim();
				if (me.isEmpty() || to.isEmpty() || note.isEmpty())
					return q("0");
				user(to).notes.add(note);
				act(g(p, "app_id"), me, to, "Sent a note: " + note);
				return q("1");
			}
			case "blockuser":
			case "unblockuser": return block(p, req.equals("blockuser"));
			case "modify_admin": return modifyAdmin(p);
			case "get_mont_forum_list_As_JSON": {
				List<String> rows = new ArrayList<String>();
				for (Forum f : forums.values()) {
					int n = 0;
					for (Topic t : topics.values())
						if (t.forum.equals(f.id) && "1".equals(t.visible))
							n++;
					rows.add(obj("forumid", f.id, "title", f.title, "description", f.desc, "threadcount", "" + n));
				}
				return obj("forums", arr(rows));
			}
			case "get_mont_thread_list_As_JSON": return threadsJson(g(p, "forumid"));
			case "get_mont_post_list_As_JSON": {
				String id = g(p, "threadid");
				List<String> rows = new ArrayList<String>();
				if (topics.containsKey(id))
					topics.get(id).views++;
				for (Post po : posts)
					if (po.topic.equals(id))
						rows.add(obj("postid", po.id, "threadid", po.topic, "username", po.userName, "title", po.title,
								"dateline", po.dateline, "pagetext", po.text, "android_id", po.androidId, "userid", po.userId));
				return obj("posts", arr(rows));
			}
			default:
				return req.isEmpty() ? "" : q("0");
		}
	}

	// ---------------------------------------------------------------- actions

	private String progsJson() {
		int gold = 0, silver = 0;
		for (User u : users.values())
			if (online(u)) {
				if (u.golden > 0)
					gold++;
				else
					silver++;
			}
		List<String> rows = new ArrayList<String>();
		for (Prog pr : progs.values()) {
			int n = 0;
			for (String r : pr.rooms)
				n += onlineIn(r).size();
			rows.add(obj("prog_id", pr.id, "prog_title_ar", pr.titleAr, "prog_title", pr.title, "prog_desc", pr.desc,
					"prog_pic", pr.pic, "pplonline", "" + n, "app_timer_int", pr.timer, "advon", pr.advon));
		}
		return obj("gold", "" + gold, "silver", "" + silver, "chatprog", arr(rows));
	}

	/** The online users of the programme's rooms as HTML; with linkFor (the viewer's id) each name links to its profile. */
	private String onlineInProg(Prog pr, String linkFor) {
		StringBuilder b = new StringBuilder();
		for (String id : pr == null ? new ArrayList<String>() : pr.rooms) {
			List<User> in = onlineIn(id);
			if (in.isEmpty())
				continue;
			b.append("<b>").append(rooms.get(id).title).append("</b> (").append(in.size()).append(")<br>");
			for (User u : in) {
				if (linkFor != null)
					b.append("<a href=\"http://localhost:").append(port()).append("/process.php?req=get_user_profile_as_json2&android_id=")
							.append(linkFor).append("&req_android_id=").append(u.id).append("\">").append(u.name).append("</a><br>");
				else
					b.append(u.name).append("<br>");
			}
		}
		return b.length() == 0 ? "0" : b.toString();
	}

	private String changeRooms(Map<String, String> p, String me) {
		Prog pr = prog(g(p, "prog_id")); // the programme whose rooms getChatRoomsAsJSON listed
		if (pr == null || !mayManage(me))
			return q("0");
		List<String> ids = new ArrayList<String>();
		try {
			Object root = new JsonIn(g(p, "prog_room_info_json")).all();
			for (Object item : (List<?>) ((Map<?, ?>) root).get("prog_room_info")) {
				Object id = ((Map<?, ?>) item).get("room_id");
				if (!(id instanceof String) || !rooms.containsKey(id) || ids.contains(id))
					return q("0");
				ids.add((String) id);
			}
		} catch (RuntimeException e) {
			return q("0");
		}
		pr.rooms = ids;
		return q("1");
	}

	private String transaction(Map<String, String> p) {
		boolean days = "4".equals(g(p, "transaction_type"));
		if (!days && !"1".equals(g(p, "transaction_type")))
			return q("0");
		String from = g(p, "from_android_id"), to = g(p, "to_android_id");
		int amount = num(g(p, days ? "golden_days" : "points"));
		if (from.isEmpty() || to.isEmpty() || amount <= 0)
			return q("0");
		User f = user(from), t = user(to);
		if ((days ? f.golden : f.points) < amount)
			return q("0");
		if (days) {
			f.golden -= amount;
			t.golden += amount;
		} else {
			f.points -= amount;
			t.points += amount;
		}
		act(g(p, "app_id"), from, to, "Gave " + amount + (days ? " golden days" : " points") + " to " + t.name);
		return obj("q_result", "1", "points", "" + (days ? f.golden : f.points));
	}

	/** Adds the delta in "points" (or "golden_days") to the device's balance; purchases are credited once per orderId. */
	private String credit(Map<String, String> p, String me, boolean days, boolean gain, boolean purchase) {
		String v = g(p, days ? "golden_days" : "points");
		int delta = num(v);
		if (me.isEmpty() || delta == Integer.MIN_VALUE || gain && delta < 0)
			return q("0");
		User u = user(me);
		String orderId = g(p, "orderId");
		boolean credit = !purchase || orderId.isEmpty() || "null".equals(orderId) || purchaseOrderIds.add(orderId);
		if (credit) {
			if ((days ? u.golden : u.points) + delta < 0)
				return q("0");
			if (days)
				u.golden += delta;
			else
				u.points += delta;
		}
		String bal = "" + (days ? u.golden : u.points);
		if (!days)
			return obj("q_result", "1", "points", bal);
		return purchase ? obj("q_result", "1", "points", bal, "golden_days", bal) : obj("q_result", "1", "golden_days", bal);
	}

	private String processOrder(Map<String, String> p, String me) {
		Order o = orders.get(g(p, "order_id"));
		String target = g(p, "user_android_id");
		if (o == null || target.isEmpty() || !mayBan(me))
			return q("0");
		User t = user(target);
		String roomId = online(t) ? t.room : "";
		if (o.kind.equals("kick"))
			t.room = null;
		else if (o.kind.equals("clear_name"))
			t.name = "guest";
		else if (o.kind.startsWith("points_bonus:"))
			t.points += Integer.parseInt(o.kind.substring("points_bonus:".length()));
		act(or(g(p, "app_id"), roomId), me, target, "Order: " + o.caption);
		return q("1");
	}

	private String block(Map<String, String> p, boolean block) {
		String actor = or(g(p, "req_by_android_id"), g(p, "android_id")), target = g(p, "user_android_id");
		int level = num(g(p, "block_level"));
		if (target.isEmpty() || !mayBan(actor) || block && (level < 1 || level > 6))
			return q("0");
		User t = user(target);
		t.blocked = block ? level : 0;
		act(g(p, "app_id"), actor, target, block ? "Blocked " + t.name + " (level " + level + ")" : "Unblocked " + t.name);
		return q("1");
	}

	private String modifyAdmin(Map<String, String> p) {
		String actor = or(g(p, "req_by_android_id"), g(p, "android_id")), target = g(p, "user_android_id");
		String ability = g(p, "ability");
		if (target.isEmpty() || !mayManage(actor))
			return q("0");
		User t = user(target);
		String text;
		switch (ability) {
			case "can_ban": t.canBan = true; text = "Can ban"; break;
			case "can_see_ban": t.canSeeBan = true; text = "Can see bans"; break;
			case "is_super": t.superUser = true; text = "Super"; break;
			case "0":
				t.admin = t.superUser = t.canBan = t.canSeeBan = false;
				text = null;
				break;
			default: return q("0");
		}
		act(g(p, "app_id"), actor, target, text == null ? "Removed all abilities of " + t.name : "Gave " + t.name + " the ability: " + text);
		return q("1");
	}

	private String threadsJson(String forumId) {
		List<Topic> list = new ArrayList<Topic>();
		for (String sticky : new String[] { "1", "0" }) // sticky threads first
			for (Topic t : topics.values())
				if (t.forum.equals(forumId) && "1".equals(t.visible) && sticky.equals("1".equals(t.sticky) ? "1" : "0"))
					list.add(t);
		List<String> rows = new ArrayList<String>();
		for (Topic t : list) {
			Post first = null, lastPost = null;
			Set<String> posters = new HashSet<String>();
			for (Post po : posts)
				if (po.topic.equals(t.id)) {
					if (first == null)
						first = po;
					lastPost = po;
					posters.add(po.userId);
				}
			rows.add(obj("threadid", t.id, "title", t.title, "firstpostid", first == null ? "0" : first.id,
					"lastpostid", lastPost == null ? "0" : lastPost.id, "forumid", t.forum, "open", t.open,
					"postercount", "" + posters.size(), "postusername", first == null ? "" : first.userName,
					"postuserid", first == null ? "0" : first.userId, "lastposter", lastPost == null ? "" : lastPost.userName,
					"lastposterid", lastPost == null ? "0" : lastPost.userId, "dateline", first == null ? "" : first.dateline,
					"views", "" + t.views, "visible", t.visible, "sticky", t.sticky));
		}
		return obj("threads", arr(rows));
	}

	// ---------------------------------------------------------------- state helpers

	private User user(String id) {
		User u = users.get(id);
		if (u == null) {
			u = new User();
			u.id = id;
			users.put(id, u);
		}
		return u;
	}

	/** The programme with that id; an unknown or empty id gives the first programme. */
	private Prog prog(String id) {
		Prog p = progs.get(id);
		return p != null || progs.isEmpty() ? p : progs.values().iterator().next();
	}

	private static boolean online(User u) {
		return u.room != null && System.currentTimeMillis() - u.seen < ONLINE_MS;
	}

	private List<User> onlineIn(String room) {
		List<User> in = new ArrayList<User>();
		for (User u : users.values())
			if (online(u) && u.room.equals(room))
				in.add(u);
		return in;
	}

	private static void seen(User u, String room, String appVer) {
		u.room = room;
		u.seen = System.currentTimeMillis();
		u.appVer = appVer;
	}

	private boolean mayManage(String id) {
		User u = users.get(id);
		return localAdmins.contains(id) || u != null && (u.admin || u.superUser);
	}

	private boolean mayBan(String id) {
		User u = users.get(id);
		return mayManage(id) || u != null && u.canBan;
	}

	private static String privilegeText(User u) {
		List<String> roles = new ArrayList<String>();
		if (u.admin) roles.add("Admin");
		if (u.superUser) roles.add("Super");
		if (u.canBan) roles.add("Can ban");
		if (u.canSeeBan) roles.add("Can see bans");
		if (roles.isEmpty()) roles.add("Member");
		if (u.blocked > 0) roles.add("<font color=\"red\">Blocked (level " + u.blocked + ")</font>");
		return "<b>" + String.join("<br>", roles) + "</b>";
	}

	private void addMsg(String by, String room, String name, String text, String fontno, String mediaType, String quote) {
		Msg m = new Msg();
		m.id = "" + (++lastMsgId); m.room = room; m.by = by; m.name = name; m.sentOn = now();
		m.msg = text; m.fontno = fontno; m.mediaType = mediaType; m.quote = quote;
		msgs.add(m);
	}

	/** The last MAX_ROWS messages of a room (room != null) or of a sender, oldest first. */
	private static List<Msg> last(List<Msg> all, String room, String by) {
		List<Msg> out = new ArrayList<Msg>();
		for (Msg m : all)
			if (room != null ? m.room.equals(room) : m.by.equals(by))
				out.add(m);
		return out.subList(Math.max(0, out.size() - MAX_ROWS), out.size());
	}

	private void act(String appId, String by, String eff, String text) {
		Action a = new Action();
		User t = users.get(eff);
		String roomId = rooms.containsKey(appId) ? appId : t != null && online(t) ? t.room : null;
		a.appId = appId; a.by = by; a.eff = eff; a.text = text; a.time = now();
		a.roomTitle = roomId == null ? "" : rooms.get(roomId).title;
		actions.add(a);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String g(Map<String, String> p, String k) {
		String v = p.get(k);
		return v == null ? "" : v;
	}

	private static String or(String v, String dflt) {
		return v.isEmpty() ? dflt : v;
	}

	/** A decimal integer, or Integer.MIN_VALUE when it is not one. */
	private static int num(String v) {
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return Integer.MIN_VALUE;
		}
	}

	private static String flag(boolean b) {
		return b ? "1" : "0";
	}

	// ---------------------------------------------------------------- JSON out: every value a string

	/** A value written as is (an object or array built by obj/arr). */
	private static StringBuilder raw(String json) {
		return new StringBuilder(json);
	}

	private static String q(String result) {
		return obj("q_result", result);
	}

	/** An object from key, value pairs; a String value is quoted, a StringBuilder value is written as is. */
	private static String obj(Object... kv) {
		StringBuilder b = new StringBuilder("{");
		for (int i = 0; i < kv.length; i += 2) {
			b.append(i == 0 ? "" : ",").append(str((String) kv[i])).append(':');
			b.append(kv[i + 1] instanceof StringBuilder ? kv[i + 1].toString() : str((String) kv[i + 1]));
		}
		return b.append('}').toString();
	}

	private static StringBuilder arr(List<String> items) {
		return new StringBuilder("[").append(String.join(",", items)).append(']');
	}

	private static String str(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : (s == null ? "" : s).toCharArray()) {
			if (c == '"' || c == '\\')
				b.append('\\').append(c);
			else if (c == '\n')
				b.append("\\n");
			else if (c == '\r')
				b.append("\\r");
			else if (c == '\t')
				b.append("\\t");
			else if (c < 0x20 || c == '\u2028' || c == '\u2029')
				b.append(String.format("\\u%04x", (int) c));
			else
				b.append(c);
		}
		return b.append('"').toString();
	}

	// ---------------------------------------------------------------- JSON in (for prog_room_info_json)

	/** Reads JSON: objects as Map, arrays as List, strings, numbers and literals as String. Bad input throws. */
	private static class JsonIn {
		private final String s;
		private int i;

		JsonIn(String s) {
			this.s = s;
		}

		Object all() {
			Object v = value();
			space();
			if (i != s.length())
				throw new IllegalArgumentException("trailing text");
			return v;
		}

		private Object value() {
			space();
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				i++;
				space();
				if (s.charAt(i) == '}') {
					i++;
					return m;
				}
				do {
					space();
					String k = string();
					space();
					expect(':');
					m.put(k, value());
					space();
				} while (s.charAt(i++) == ',');
				if (s.charAt(i - 1) != '}')
					throw new IllegalArgumentException("expected }");
				return m;
			}
			if (c == '[') {
				List<Object> l = new ArrayList<Object>();
				i++;
				space();
				if (s.charAt(i) == ']') {
					i++;
					return l;
				}
				do {
					l.add(value());
					space();
				} while (s.charAt(i++) == ',');
				if (s.charAt(i - 1) != ']')
					throw new IllegalArgumentException("expected ]");
				return l;
			}
			if (c == '"')
				return string();
			int start = i;
			while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || "+-.".indexOf(s.charAt(i)) >= 0))
				i++;
			if (start == i)
				throw new IllegalArgumentException("unexpected " + c);
			return s.substring(start, i);
		}

		private String string() {
			expect('"');
			StringBuilder b = new StringBuilder();
			for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
				if (c != '\\') {
					b.append(c);
					continue;
				}
				char e = s.charAt(i++);
				if (e == 'u') {
					b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
					i += 4;
				} else
					b.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
			}
			return b.toString();
		}

		private void expect(char c) {
			if (s.charAt(i++) != c)
				throw new IllegalArgumentException("expected " + c);
		}

		private void space() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i)))
				i++;
		}
	}
}
