/*
 * Drives eitan's windows under Xvfb through the listeners the program itself wires. Actions that
 * may open a modal MessageDialog run on the event thread, so the dialog pumps events; a listener
 * records each dialog's message and presses the button named by answer, or closes it when null.
 */
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class EitanTest {
	/**
	 * Dialog messages in the order the dialogs opened; the list is synchronized because the
	 * listener adds from the event thread while the test thread reads.
	 */
	static final List<String> shown = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Read by the listener on the event thread, so volatile; null closes the dialog instead of
	 * pressing a button, and disposeWindows resets it to "OK" after each test.
	 */
	static volatile String answer = "OK";

	@BeforeClass
	public static void closeDialogs() {
		// One toolkit-wide listener for the whole class sees every window's WINDOW_OPENED event,
		// so each MessageDialog is answered as soon as it opens, whichever test opened it.
		Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
			if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof MessageDialog) {
				MessageDialog d = (MessageDialog) e.getSource();
				// Relies on the dialog's layout: child 0 is a Panel whose child 0 is the Label
				// carrying the message.
				shown.add(((Label) ((Panel) d.getComponent(0)).getComponent(0)).getText());
				// Calling actionPerformed with answer as the command stands in for a button press;
				// WINDOW_CLOSING goes through the dialog's own close handling.
				if (answer == null) d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
				else d.actionPerformed(new ActionEvent(d, ActionEvent.ACTION_PERFORMED, answer));
			}
		}, AWTEvent.WINDOW_EVENT_MASK);
	}

	@After
	public void disposeWindows() {
		// Disposing every window keeps showing() from finding a Frame1 or Frame2 left over from an
		// earlier test.
		for (Window w : Window.getWindows()) w.dispose();
		shown.clear();
		answer = "OK";
	}

	static void write(String file, String text) throws Exception {
		Files.write(Paths.get(file), text.getBytes(StandardCharsets.UTF_8));
	}

	static String read(String file) throws Exception {
		return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
	}

	// Runs on the event thread and waits for it, modal dialogs included.
	static void on(Runnable r) throws Exception {
		// If r opens a modal dialog, the listener dismisses it, so invokeAndWait returns instead
		// of blocking.
		EventQueue.invokeAndWait(r);
	}

	static void fire(Object source, String command, ActionListener[] listeners) {
		// Listeners are called directly with a fresh event per listener, skipping the component's
		// own event dispatch.
		for (ActionListener l : listeners) l.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command));
	}

	static void press(Button b) {
		// AWT returns the label as the action command when none is set, so this matches a real
		// click.
		fire(b, b.getActionCommand(), b.getActionListeners());
	}

	static void menu(Frame1 f1, int m, int i) throws Exception {
		// Indices are menu then item; for example (0, 0) opens the register window and (1, 0) the
		// version dialog, as the tests below rely on.
		MenuItem item = f1.getMenuBar().getMenu(m).getItem(i);
		on(() -> fire(item, item.getActionCommand(), item.getActionListeners()));
	}

	// Searches from the last added, so Frame2's grading buttons win over bt5 showing the same mark.
	static Button button(Container c, String label) {
		Component[] all = c.getComponents();
		// Throws rather than returning null, so a missing label fails the test at once with the
		// label as its message.
		for (int i = all.length - 1; i >= 0; i--) if (all[i] instanceof Button && ((Button) all[i]).getLabel().equals(label)) return (Button) all[i];
		throw new AssertionError(label);
	}

	static Checkbox checkbox(Frame1 f1, String label) {
		for (Component k : f1.getComponents()) if (k instanceof Checkbox && ((Checkbox) k).getLabel().equals(label)) return (Checkbox) k;
		throw new AssertionError(label);
	}

	static Window showing(Class<?> type) {
		// Returns the first matching window that is showing, or null; disposed windows stay listed
		// but are not showing.
		for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) return w;
		return null;
	}

	static Frame1 frame1(String ini) throws Exception {
		// Frame1 reads eitan.ini while it is constructed, so the file must be written first.
		write("eitan.ini", ini);
		return new Frame1("eitan");
	}

	// Chooses the first dictionary, the order and the start, and presses 学習１.
	static Frame2 study(Frame1 f1, String order, String start) throws Exception {
		f1.cbg1_.setSelectedCheckbox(checkbox(f1, order));
		f1.cbg2_.setSelectedCheckbox(checkbox(f1, start));
		// Index 1 is the first dictionary, because item 0 is the "（辞書選択）" placeholder.
		f1.c1_.select(1);
		on(() -> press(button(f1, "学習１")));
		// Null if pressing 学習１ opened no Frame2.
		return (Frame2) showing(Frame2.class);
	}

	static void click(Frame2 f2, String label) throws Exception {
		on(() -> press(button(f2, label)));
	}

	// Grades each word ◎ until the session ends; returns the questions in the order asked.
	static List<String> askAll(Frame2 f2) throws Exception {
		List<String> asked = new ArrayList<String>();
		// Frame2 hides after the last word is graded, which ends the loop.
		while (f2.isShowing()) {
			asked.add(f2.lbNowQ.getText());
			click(f2, "◎");
		}
		return asked;
	}

	@Test
	public void startReadsIniIntoChoice() throws Exception {
		// Each line is name,path,num_sort,num_nonsort; the spaces around " fruit.txt " are
		// dropped, as the assertion on path shows.
		write("eitan.ini", "animals,animals.txt,0,0,\nfruit, fruit.txt ,2,1,\n");
		Eitan.main(new String[0]);
		Frame1 f1 = (Frame1) showing(Frame1.class);
		assertEquals(3, f1.c1_.getItemCount());
		assertEquals(asList("（辞書選択）", "animals", "fruit"), asList(f1.c1_.getItem(0), f1.c1_.getItem(1), f1.c1_.getItem(2)));
		assertEquals("fruit.txt", f1.df_[1].path);
		assertEquals(2, f1.df_[1].num_sort);
		assertEquals(1, f1.df_[1].num_nonsort);
		Files.delete(Paths.get("eitan.ini"));
		// With no eitan.ini the choice holds only the placeholder.
		assertEquals(1, new Frame1("eitan").c1_.getItemCount());
	}

	@Test
	public void radioButtonsLieAboveTheirFrames() throws Exception {
		Frame1 f1 = frame1("");
		int covered = 0;
		for (Component l : f1.getComponents()) {
			if (!(l instanceof JLabel)) continue;
			for (Component c : f1.getComponents()) {
				if (c instanceof Checkbox && l.getBounds().intersects(c.getBounds())) {
					covered++;
					// In AWT a lower z-order index paints on top, so each checkbox overlapping a
					// JLabel must come before it; five overlaps are expected.
					assertTrue(f1.getComponentZOrder(c) < f1.getComponentZOrder(l));
				}
			}
		}
		assertEquals(5, covered);
	}

	@Test
	public void registerEditsListOnlyOkHandsItOn() throws Exception {
		Frame1 f1 = frame1("animals,animals.txt,0,0,\n");
		menu(f1, 0, 0);
		FileSelectFrame fs = (FileSelectFrame) showing(FileSelectFrame.class);
		fs.textField1.setText("fruit");
		fs.textField2.setText("fruit.txt");
		press(fs.button4);
		// An entry with an empty name is not added, so the list stays at two items.
		fs.textField1.setText("");
		fs.textField2.setText("empty.txt");
		press(fs.button4);
		assertArrayEquals(new String[] { "animals", "fruit" }, fs.list1.getItems());
		fs.list1.select(0);
		press(fs.button5);
		assertArrayEquals(new String[] { "fruit" }, fs.list1.getItems());
		// Removing from the list leaves f1.df_ unchanged until button2 hands the list back.
		assertEquals("animals", f1.df_[0].name);
		on(() -> press(fs.button2));
		assertTrue(f1.isVisible());
		assertEquals(1, f1.df_.length);
		assertEquals("fruit.txt", f1.df_[0].path);
		assertEquals(asList("（辞書選択）", "fruit"), asList(f1.c1_.getItem(0), f1.c1_.getItem(1)));

		menu(f1, 0, 0);
		FileSelectFrame cancelled = (FileSelectFrame) showing(FileSelectFrame.class);
		cancelled.list1.select(0);
		press(cancelled.button5);
		// button3 closes the window without applying the removal, so f1 keeps one dictionary.
		on(() -> press(cancelled.button3));
		assertEquals(1, f1.df_.length);
		assertEquals(2, f1.c1_.getItemCount());
	}

	@Test
	public void versionMenuShowsVersion() throws Exception {
		menu(frame1(""), 1, 0);
		assertEquals(asList("eitan(Java version)1.00"), shown);
	}

	@Test
	public void saveDataWritesIniReadBack() throws Exception {
		Frame1 f1 = frame1("");
		f1.df_ = new DicFile[] { new DicFile("a", "a.txt", 3, 5), new DicFile("b", "b.txt", 0, 2) };
		assertEquals(0, f1.saveData());
		DicFile[] back = new Frame1("eitan").df_;
		assertEquals(2, back.length);
		for (int i = 0; i < 2; i++) {
			assertEquals(asList(f1.df_[i].name, f1.df_[i].path, f1.df_[i].num_sort, f1.df_[i].num_nonsort),
					asList(back[i].name, back[i].path, back[i].num_sort, back[i].num_nonsort));
		}
	}

	@Test
	public void studyAsksInChosenOrder() throws Exception {
		// Word lines are question,answer,mark, with 未 for an unmarked word.
		write("words.txt", "dog,犬,未,\ncat,猫,未,\napple,りんご,未,\n");
		Frame1 f1 = frame1("words,words.txt,0,0,\n");
		on(() -> press(button(f1, "総復習")));
		assertNull(showing(Frame2.class));
		// ソートしない keeps file order, ソート sorts the questions, and ランダム only has to ask the same set
		// once each.
		assertEquals(asList("dog", "cat", "apple"), askAll(study(f1, "ソートしない", "初めから")));
		assertEquals(asList("apple", "cat", "dog"), askAll(study(f1, "ソート", "初めから")));
		List<String> random = askAll(study(f1, "ランダム", "初めから"));
		Collections.sort(random);
		assertEquals(asList("apple", "cat", "dog"), random);
	}

	@Test
	public void gradingSetsMarks() throws Exception {
		write("words.txt", "q1,a1,未,\nq2,a2,未,\nq3,a3,未,\nq4,a4,未,\nq5,a5,未,\nq6,a6,未,\n");
		Frame2 f2 = study(frame1("words,words.txt,0,0,\n"), "ソートしない", "初めから");
		f2.txfNowA.setText("a1");
		// A correct typed answer grades q1 ◎ without a dialog; "A2" against "a2" counts as wrong,
		// so the comparison is case-sensitive and shows the answer a2.
		on(() -> fire(f2.txfNowA, "a1", f2.txfNowA.getActionListeners()));
		f2.txfNowA.setText("A2");
		on(() -> fire(f2.txfNowA, "A2", f2.txfNowA.getActionListeners()));
		answer = null;
		// Closing the answer dialog leaves q3 ungraded and still current; pressing △ in the next
		// one grades it.
		click(f2, "確認");
		assertEquals("q3", f2.lbNowQ.getText());
		answer = "△";
		click(f2, "確認");
		answer = "OK";
		click(f2, "◎");
		click(f2, "×");
		assertEquals(asList("a2", "a3", "a3", "a5"), shown);
		// bt5 shows the mark of the word graded last; two presses change q5 from × to ○.
		assertEquals("×", f2.bt5.getLabel());
		on(() -> press(f2.bt5));
		on(() -> press(f2.bt5));
		assertEquals("○", f2.bt5.getLabel());
		click(f2, "終了");
		assertEquals("q1,a1,◎,\nq2,a2,×,\nq3,a3,△,\nq4,a4,◎,\nq5,a5,○,\nq6,a6,未,\n", read("words.txt"));
		// 終了 adds two messages, and the sixth entry is the tally: two ◎ (q1, q4), q5 ○, q3 △, q2
		// ×, q6 未.
		assertEquals("◎=2   ○=1   △=1   ×=1   未=1   Total=6", shown.get(5));
	}

	@Test
	public void endSavesAndTalliesClosingSavesNothing() throws Exception {
		write("words.txt", "dog,犬,×,\ncat,猫,未,\n");
		Frame1 f1 = frame1("words,words.txt,0,0,\n");
		Frame2 f2 = study(f1, "ソートしない", "初めから");
		click(f2, "◎");
		// Closing the window rather than pressing 終了 writes nothing, updates no position and shows
		// no dialog.
		on(() -> f2.dispatchEvent(new WindowEvent(f2, WindowEvent.WINDOW_CLOSING)));
		assertFalse(f2.isShowing());
		assertTrue(f1.isVisible());
		assertEquals("dog,犬,×,\ncat,猫,未,\n", read("words.txt"));
		assertEquals(0, f1.df_[0].num_nonsort);
		assertEquals(asList(), shown);

		askAll(study(f1, "ソートしない", "初めから"));
		// Finishing every word saves the file, then shows 終了します and the tally.
		assertEquals("dog,犬,◎,\ncat,猫,◎,\n", read("words.txt"));
		assertEquals(asList("終了します", "◎=2   ○=0   △=0   ×=0   未=0   Total=2"), shown);
		assertTrue(f1.isVisible());

		Frame2 unsaved = study(f1, "ソートしない", "初めから");
		Files.delete(Paths.get("words.txt"));
		// A directory in place of the word file makes the save fail, so the second message is the
		// failure notice.
		Files.createDirectory(Paths.get("words.txt"));
		shown.clear();
		click(unsaved, "終了");
		Files.delete(Paths.get("words.txt"));
		assertEquals("保存できませんでした", shown.get(1));
	}

	@Test
	public void resumeStartsAfterLastSession() throws Exception {
		write("words.txt", "dog,犬,未,\ncat,猫,未,\napple,りんご,未,\n");
		Frame1 f1 = frame1("words,words.txt,0,0,\n");
		Frame2 f2 = study(f1, "ソートしない", "初めから");
		click(f2, "◎");
		click(f2, "◎");
		click(f2, "終了");
		// After two of three words and 終了, 途中から resumes at the third; once a session reaches the
		// end, 途中から starts again from the first word.
		assertEquals(asList("apple"), askAll(study(f1, "ソートしない", "途中から")));
		f2 = study(f1, "ソートしない", "途中から");
		assertEquals("dog", f2.lbNowQ.getText());
		f2.dispose();

		f2 = study(f1, "ソート", "初めから");
		click(f2, "◎");
		click(f2, "◎");
		click(f2, "終了");
		// Sorted order asks apple then cat, so the saved position in eitan.ini makes a fresh
		// Frame1 resume sorted study at dog.
		f1.saveData();
		assertEquals("dog", study(new Frame1("eitan"), "ソート", "途中から").lbNowQ.getText());
	}

	@Test
	public void shortLineGivesEmptyWordList() throws Exception {
		write("short.txt", "dog,犬,未,\ncat,猫\n");
		// A line with fewer than three fields makes setData return an empty array for the whole
		// file.
		assertEquals(0, new WordData().setData("short.txt").length);
	}
}
