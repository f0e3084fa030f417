/*
 * Drives the forum screens under Robolectric against the chat server that AppHarness starts for
 * each test. The path runs from the main screen to the forum list, then a forum's threads, then a
 * thread's posts, checking the row texts and the "forumid" extra at each hop. Robolectric only
 * records the intents a tap starts, so the tests open each next screen themselves from the
 * recorded intent. Other tests point the static server address in Functions at a changed seed or
 * at a closed port, and check refresh and error handling.
 */
package com.oblania.mont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.oblania.schat.AppHarness;
import com.oblania.schat.Functions;
import com.oblania.schat.MainActivity;
import com.oblania.schat.R;
import com.oblania.schat.mont_posts;
import com.oblania.schat.mont_threads;

import server.ChatServer;

/** The forum: the forum list (mont_main), a forum's threads, a thread's posts. */
public class ForumTest extends AppHarness {

	/**
	 * setup() runs create, start and resume. The wait then blocks until no dialog is showing, so
	 * the list is read only after any dialog the screen put up has closed; waitFor gives up after
	 * 15 seconds.
	 */
	private static <T extends Activity> T open(Class<T> c, Intent intent) {
		T a = Robolectric.buildActivity(c, intent).setup().get();
		waitFor(() -> dialog() == null);
		return a;
	}

	private static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	/**
	 * A null convertView makes the adapter build a fresh row, and texts() returns its visible
	 * non-empty TextView texts in tree order.
	 */
	private static List<String> row(ListView lv, int position) {
		return texts(lv.getAdapter().getView(position, null, lv));
	}

	/** Taps a row and returns the intent it started. */
	private static Intent tap(Activity a, ListView lv, int position) {
		// The position is passed as both position and row id.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		// Returns an intent the activity recorded as started, or null if none was.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void forumListToThreadsToPosts() {
		MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
		start.findViewById(R.id.f_main_tv_mont).performClick();
		Intent toForums = shadowOf(start).getNextStartedActivity();
		assertEquals(mont_main.class.getName(), toForums.getComponent().getClassName());

		mont_main forums = open(mont_main.class, toForums);
		ListView lv = list(forums, R.id.mont_main_lv_forums);
		assertEquals(2, lv.getAdapter().getCount());
		// A forum row reads title, description, then its thread count as text.
		assertEquals(List.of("المنتدى العام", "General talk", "2 threads"), row(lv, 0));

		Intent toThreads = tap(forums, lv, 0);
		assertEquals(mont_threads.class.getName(), toThreads.getComponent().getClassName());
		assertEquals("1", toThreads.getStringExtra("forumid"));
		mont_threads threads = open(mont_threads.class, toThreads);
		lv = list(threads, R.id.mont_thread_lv_threads);
		assertEquals(2, lv.getAdapter().getCount());
		// A thread row reads title, author and a bare count.
		assertEquals(List.of("Introduce yourself", "Sami", "2"), row(lv, 1));

		Intent toPosts = tap(threads, lv, 1);
		assertEquals(mont_posts.class.getName(), toPosts.getComponent().getClassName());
		// The posts screen also takes its id under the "forumid" key; the second thread carries
		// "2".
		assertEquals("2", toPosts.getStringExtra("forumid"));
		mont_posts posts = open(mont_posts.class, toPosts);
		lv = list(posts, R.id.mont_posts_lv_posts);
		assertEquals(2, lv.getAdapter().getCount());
		// A post row reads author, timestamp, subject, body.
		assertEquals(List.of("Noor", "2024-01-02 11:30:00", "Re: Introduce yourself", "Hello, Noor here."), row(lv, 1));
	}

	@Test
	public void stickyThreadsAreMarked() {
		// The forum list needs no extras, so an empty Intent is enough.
		mont_main forums = open(mont_main.class, new Intent());
		Intent toThreads = tap(forums, list(forums, R.id.mont_main_lv_forums), 0);
		ListView lv = list(open(mont_threads.class, toThreads), R.id.mont_thread_lv_threads);
		// The sticky thread comes first and its row title starts with "Sticky", while the ordinary
		// thread's title stays bare.
		assertEquals("Sticky Forum rules", row(lv, 0).get(0));
		assertEquals("Introduce yourself", row(lv, 1).get(0));
	}

	@Test
	public void refreshReloadsTheForumList() throws Exception {
		mont_main forums = open(mont_main.class, new Intent());
		ListView lv = list(forums, R.id.mont_main_lv_forums);
		assertEquals(2, lv.getAdapter().getCount());

		// The server's list changes: one more forum.
		File seed = File.createTempFile("seed", ".txt");
		// Copies the shared seed and appends a third forum in its pipe-separated form: kind, id,
		// title, description.
		List<String> lines = new ArrayList<String>(Files.readAllLines(new File("stubs/server/seed.txt").toPath()));
		lines.add("forum|3|Help|Questions and answers");
		Files.write(seed.toPath(), lines);
		// Port 0 lets the system pick a free port, so this server runs beside the one AppHarness
		// started.
		ChatServer changed = ChatServer.start(0, seed.getPath());
		try {
			// Refresh reads this static, so changing it alone points the reload at the new server.
			Functions.sChate_process_php = "http://localhost:" + changed.port() + "/process.php";
			forums.findViewById(R.id.mont_main_btn_refresh).performClick();
			// Checked before waiting: a dialog is up while the reload runs.
			assertTrue(dialog() != null);
			waitFor(() -> dialog() == null);
			assertEquals(3, lv.getAdapter().getCount());
			assertEquals(List.of("Help", "Questions and answers", "0 threads"), row(lv, 2));
		} finally {
			// Runs even when an assertion fails, so the extra server and the temp seed never
			// outlive the test.
			changed.stop();
			seed.delete();
		}
	}

	@Test
	public void serverUnreachable() throws Exception {
		// Binding port 0 and closing at once yields a port that was just free, so connecting to it
		// is refused.
		ServerSocket s = new ServerSocket(0);
		int closed = s.getLocalPort();
		s.close();
		// Written to the saved setting before the screen opens, unlike the refresh tests, which
		// set the static directly.
		Functions.setINIValue_string("sChate_process_php", "http://localhost:" + closed + "/process.php", context);

		mont_main forums = open(mont_main.class, new Intent());
		assertEquals(0, list(forums, R.id.mont_main_lv_forums).getAdapter().getCount());
		assertEquals(forums.getString(R.string.lang_CanNot_Connect), ShadowToast.getTextOfLatestToast());

		// The threads screen stays open with an empty list.
		mont_threads threads = open(mont_threads.class, new Intent().putExtra("forumid", "1"));
		assertEquals(0, list(threads, R.id.mont_thread_lv_threads).getAdapter().getCount());
		assertFalse(threads.isFinishing());
	}

	@Test
	public void refreshWithNoReplyEmptiesThreadsAndPostsAndTells() throws Exception {
		Functions.GetInatialValue(context);
		mont_threads threads = open(mont_threads.class, new Intent().putExtra("forumid", "1"));
		mont_posts posts = open(mont_posts.class, new Intent().putExtra("forumid", "2"));
		ListView lv = list(threads, R.id.mont_thread_lv_threads), pv = list(posts, R.id.mont_posts_lv_posts);
		// ListView.getCount reports its adapter's count.
		assertEquals(2, lv.getCount());
		assertEquals(2, pv.getCount());

		ServerSocket s = new ServerSocket(0);
		Functions.sChate_process_php = "http://localhost:" + s.getLocalPort() + "/process.php";
		s.close();
		threads.findViewById(R.id.mont_thread_btn_refresh).performClick();
		waitFor(() -> dialog() == null);
		// A failed refresh empties the list rather than keeping the old rows.
		assertEquals(0, lv.getCount());
		assertEquals(threads.getString(R.string.lang_CanNot_Connect), ShadowToast.getTextOfLatestToast());
		posts.findViewById(R.id.mont_posts_btn_refresh).performClick();
		waitFor(() -> dialog() == null);
		// The posts screen empties the same way.
		assertEquals(0, pv.getCount());
	}
}
