/*
 * Lets the user edit Frame1's dictionary list on a working copy. The list widget and df_ are kept
 * in the same order, so list index i names df_[i], and the add and delete buttons rebuild df_ as a
 * new array each time. Only OK hands the array back to Frame1 and refills its choice box; cancel
 * or closing the window just disposes this frame and reshows Frame1. No dictionary file is opened
 * here.
 */
import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

class FileSelectFrame extends Frame {//ファイル登録FRAME1　この時点でファイル登録はしない
	Panel panel1 = new Panel();
	Label label1 = new Label();
	TextField textField1 = new TextField();
	Label label2 = new Label();
	TextField textField2 = new TextField();
	Button button1 = new Button();
	Button button2 = new Button();
	Button button3 = new Button();
	List list1 = new List();
	Button button4 = new Button();
	Button button5 = new Button();
	/**
	 * Starts as the same array as frame.df_; add and remove return new arrays, so Frame1 keeps its
	 * old array until OK.
	 */
	DicFile[] df_;
	Frame1 frame;
	/**
	 * Holds this frame for the anonymous listeners, where this means the listener.
	 */
	FileSelectFrame fsd;
	public FileSelectFrame(Frame fr,String title) {
		super(title);
		frame=(Frame1)fr;
		fsd=this;
		// Needed so processWindowEvent receives the close event.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			
			df_=frame.df_;
			jbInit();
			this.add(panel1);
			pack();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	void jbInit() throws Exception {
		panel1.setLayout(null);
		label1.setText("辞書名：");
		label1.setBackground(Color.lightGray);
		label1.setBounds(new Rectangle(64,28,52,28));
		textField1.setBounds(new Rectangle(119,29,227,25));
		label2.setText("辞書ファイル：");
		label2.setBackground(Color.lightGray);
		label2.setBounds(new Rectangle(27,68,90,28));
		textField2.setBounds(new Rectangle(119,71,227,24));
		button1.setLabel("．．．");
		button1.setBounds(new Rectangle(355, 71, 41, 25));
		button1.addActionListener(new ActionListener() {//b1ファイルダイアログ
			public void actionPerformed(ActionEvent evt) {
				// Modal load dialog; show blocks until a file is picked or the dialog is
				// cancelled.
				FileDialog fd=new FileDialog(fsd,"選択",FileDialog.LOAD);
				fd.show();
				if(fd.getFile()!=null)textField2.setText(fd.getDirectory()+fd.getFile());//取消時はそのまま
			}
		});
		button2.setLabel("ＯＫ");
		button2.setBounds(new Rectangle(280, 205, 103, 33));
		
		button2.addActionListener(new ActionListener() {//b2
			public void actionPerformed(ActionEvent evt) {
				// Commits the edited array; the choice is rebuilt with the placeholder first so
				// choice index i+1 stays matched to df_[i].
				frame.df_=df_;//変更データ保存
				frame.c1_.removeAll();//Frame1 Choice再構成
				frame.c1_.addItem("（辞書選択）");
				for(int i=0;i<df_.length;i++){
					frame.c1_.addItem(df_[i].name);
				}
				frame.show();
				dispose();
			}
		});
		button3.setLabel("キャンセル");
		button3.setBounds(new Rectangle(281, 244, 103, 33));
		button3.addActionListener(new ActionListener() {//b3
			public void actionPerformed(ActionEvent evt) {
				dispose();
				frame.show();
			}
		});
		
		// Fills the list from df_ in order, setting up the list-to-array index match the other
		// listeners rely on.
		for(int i=0;i<df_.length;i++){//Frame表示値設定
			list1.add(df_[i].name);
		}
		list1.setBounds(new Rectangle(35, 126, 220, 152));
		list1.addItemListener(new ItemListener() {//list
			public void itemStateChanged(ItemEvent evt) {
				int idx=list1.getSelectedIndex();
				textField1.setText(df_[idx].name);
				textField2.setText(df_[idx].path);
			}
		});
		button4.setLabel("追加");
		button4.setBounds(new Rectangle(280, 127, 103, 33));
		button4.addActionListener(new ActionListener() {//b4
			public void actionPerformed(ActionEvent evt) {
				String name=textField1.getText();
				String path=textField2.getText();
				// Both fields must be non-empty; otherwise nothing is added to either the list or
				// the array.
				if(name!=null && name.length()>0)if(path!=null && path.length()>0){
					list1.add(name);
					// New entries start with both counts at zero.
					df_=add(df_,new DicFile(name,path,0,0));
				}
			}
			
		});
		button5.setLabel("削除");
		button5.setBounds(new Rectangle(280, 167, 103, 33));
		button5.addActionListener(new ActionListener() {//b5
			public void actionPerformed(ActionEvent evt) {
				int[] idx=list1.getSelectedIndexes();
				for(int i=0;i<idx.length;i++){
					list1.remove(idx[i]);
					df_=remove(df_,idx[i]);
				}
			}
		});
		
		panel1.add(textField1, null);
		panel1.add(textField2, null);
		panel1.add(button1, null);
		panel1.add(label2, null);
		panel1.add(label1, null);
		panel1.add(button3, null);
		panel1.add(list1, null);
		panel1.add(button5, null);
		panel1.add(button2, null);
		panel1.add(button4, null);
	}
	protected void processWindowEvent(WindowEvent e) {//ウィンドウの×
    if(e.getID() == WindowEvent.WINDOW_CLOSING )
    {
        fsd.dispose();
        frame.show();
    }
    }
    /**
     * Copies every element except index; for example length 3 and index 1 give {df[0], df[2]}.
     */
    DicFile[] remove(DicFile[] df,int index){//df_[]要素削除
    	DicFile[] next=new DicFile[df.length-1];
    	for(int i=0;i<index;i++){
    		next[i]=df[i];
    	}
    	for(int i=index;i<next.length;i++){
    		next[i]=df[i+1];
    	}
    	return next;
    }
    /**
     * Returns a copy one longer with df0 last.
     */
    DicFile[] add(DicFile[] df,DicFile df0){//df_[]要素追加
    	DicFile[] next=new DicFile[df.length+1];
    	for(int i=0;i<df.length;i++){
    		next[i]=df[i];
    	}
    	next[df.length]=df0;
    	return next;
    }
	
}
