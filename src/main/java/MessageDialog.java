/*
 * Shows a dialog with one message and a button set chosen by btno. Pressing a button records its
 * label and closes the dialog, after which the caller reads the label with getMsgReturn.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//メッセージボックス
class MessageDialog extends Dialog implements ActionListener {
	/**
	 * Label of the pressed button; it stays null if the dialog is closed from its window frame
	 * instead.
	 */
	String msgReturn;
	
	MessageDialog(Frame f, String title, boolean modal, String msg, int btno) {
		// Dialogのコンストラクタ
		super(f, title, modal);
		Panel p1 = new Panel();
		Label lbl1 = new Label(msg);
		p1.add(lbl1);
		add(p1, BorderLayout.CENTER);
		Panel p2 = new Panel();
		Button b1;
		// 0 gives OK, 1 gives Yes and No, and 2 gives the grades ○, △ and ×; any other value adds
		// no buttons.
		switch(btno){
		case 0:
			b1 = new Button("OK");
			b1.addActionListener(this);
			p2.add(b1);
			add(p2, BorderLayout.SOUTH);
			break;
		case 1:
			b1 = new Button("Yes");
			b1.addActionListener(this);
			p2.add(b1);
			b1 = new Button("No");
			b1.addActionListener(this);
			p2.add(b1);
			add(p2, BorderLayout.SOUTH);
			break;
		case 2:
			b1 = new Button("○");
			b1.addActionListener(this);
			p2.add(b1);
			b1 = new Button("△");
			b1.addActionListener(this);
			p2.add(b1);
			b1 = new Button("×");
			b1.addActionListener(this);
			p2.add(b1);
			add(p2, BorderLayout.SOUTH);
			break;
		}
		pack();
		setLocation(350, 200);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { 
				dispose();
			}
		});
	}
	
	public Insets getInsets() {
		return new Insets(40, 20, 20, 20);	// マージン
	}
	
	public String getMsgReturn() {
		return msgReturn;
	}
	
	public void actionPerformed(ActionEvent e) {
		// listener of Button
		msgReturn = e.getActionCommand();
		dispose();
	}
}
