/*
 * Main window: reads dictionary entries from eitan.ini into df_, shows their names in a choice box
 * after a placeholder entry, and offers order and start-position radio groups, four study buttons,
 * an exit button and a menu. The study buttons go through Bt1ActionListener to frame2Show. The
 * register menu hands this window to FileSelectFrame, which may replace df_ and refill the choice.
 * Closing the window, the exit button or the exit menu item calls end, which writes df_ back to
 * eitan.ini before exiting.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

class Frame1 extends Frame implements ActionListener{//最初のフレーム　初期値は"eitan.ini"ファイルから読み込んで表示
	/**
	 * One entry per ini line, in file order; choice index i+1 shows df_[i].
	 */
	DicFile[] df_;
	String file;
	Choice c1_;
	CheckboxGroup cbg1_;
	CheckboxGroup cbg2_;
	Frame1(String title){
		super(title);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {//閉じるときに保存して終了
				end();
			}
		} );
		//辞書情報から前回値読み込み
		try(FileReader fr=new FileReader("eitan.ini")){
			BufferedReader br=new BufferedReader(fr);
			String line;
			Vector<DicFile> v=new Vector<DicFile>();
			// Each line needs a name, a path and two counts separated by commas; for example
			// "words,words.txt,3,5," gives counts 3 and 5, and the trailing comma that saveData
			// writes is harmless because StringTokenizer skips empty tokens. A line with fewer
			// fields, such as a blank line, is skipped.
			while((line=br.readLine())!=null){
				StringTokenizer st=new StringTokenizer(line,",");
				if(st.countTokens()<4)continue;//空行や欠けた行は飛ばす
				DicFile dic=new DicFile();
				dic.name=st.nextToken().trim();
				dic.path=st.nextToken().trim();
				String sort=st.nextToken().trim();
				// A count token of only spaces trims to "" and becomes 0.
				if(sort!=null&&!(sort.equals("")))dic.num_sort=Integer.parseInt(sort);else dic.num_sort=0;
				String nonsort=st.nextToken().trim();
				if(nonsort!=null&&!(nonsort.equals("")))dic.num_nonsort=Integer.parseInt(nonsort);else dic.num_nonsort=0;
				v.addElement(dic);
				}
				df_=v.toArray(new DicFile[0]);
		}catch(Exception e){
			e.printStackTrace();
		}
		if(df_==null)df_=new DicFile[0];//読み込めなかったときは空
		//レイアウトマネージャは使わない
		this.setLayout(null);
		Label l1=new Label("英単語学習プログラム");
		l1.setFont(new Font("",Font.BOLD,24));
		l1.setForeground(Color.blue);
		l1.setBackground(Color.lightGray);
		l1.setBounds(90,40,300,40);
		this.add(l1);
		Label l1_=new Label("辞書ファイル：");
		l1_.setBackground(Color.lightGray);
		l1_.setBounds(90,100,90,25);
		this.add(l1_);
		c1_=new Choice();
		c1_.addItem("（辞書選択）");
		for(int i=0;i<df_.length;i++){
			c1_.addItem(df_[i].name);//初期値セット
		}
		c1_.setBounds(180,100,160,25);
		this.add(c1_);
		JLabel l0_0=new JLabel("");//単語帳の順番りグループ
		l0_0.setBorder(BorderFactory.createLineBorder(Color.black));
		l0_0.setBounds(50,140,320,45);
		// Order choice: no sort, sort or random; no sort is selected at start.
		cbg1_=new CheckboxGroup();
		Checkbox c1=new Checkbox("ソートしない",cbg1_,true);
		c1.setBounds(60,150,110,25);
		this.add(c1);
		Checkbox c2=new Checkbox("ソート",cbg1_,false);
		c2.setBounds(190,150,80,25);
		this.add(c2);
		Checkbox c3=new Checkbox("ランダム",cbg1_,false);
		c3.setBounds(280,150,80,25);
		this.add(c3);
		this.add(l0_0);//枠は後に追加して下に置く
		JLabel l0_1=new JLabel("");//単語帳の続きグループ
		l0_1.setBorder(BorderFactory.createLineBorder(Color.black));
		l0_1.setBounds(50,190,320,45);
		// Start choice: from the beginning or from partway; the beginning is selected at start.
		cbg2_=new CheckboxGroup();
		Checkbox c4=new Checkbox("初めから",cbg2_,true);
		c4.setBounds(60,200,110,25);
		this.add(c4);
		Checkbox c5=new Checkbox("途中から",cbg2_,false);
		c5.setBounds(190,200,110,25);
		this.add(c5);
		this.add(l0_1);
		
		// All four study buttons share Bt1ActionListener, which receives the button label as the
		// action command.
		Button b1=new Button("総復習");
			b1.addActionListener(new Bt1ActionListener(this));
			b1.setBounds(20,250,60,35);
			this.add(b1);
		Button b2=new Button("学習１");
			b2.addActionListener(new Bt1ActionListener(this));
			b2.setBounds(100,250,60,35);
			this.add(b2);
		Button b3=new Button("学習２");
			b3.addActionListener(new Bt1ActionListener(this));
			b3.setBounds(180,250,60,35);
			this.add(b3);
		Button b4=new Button("学習３");
			b4.addActionListener(new Bt1ActionListener(this));
			b4.setBounds(260,250,60,35);
			this.add(b4);
		Button b5=new Button("終了");
			b5.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					end();
				}
			});
			b5.setBounds(340,250,60,35);
			this.add(b5);
		MenuBar mb=new MenuBar();
		this.setMenuBar(mb);
		Menu m1=new Menu("ファイル");
		mb.add(m1);
		MenuItem ms1=new MenuItem("辞書登録");
		ms1.addActionListener(this);	
		m1.add(ms1);
		MenuItem msf=new MenuItem("終了");
		msf.addActionListener(this);
		m1.add(msf);
		Menu m2=new Menu("ヘルプ");
		mb.add(m2);
		MenuItem ms2=new MenuItem("ヴァージョン情報");
		ms2.addActionListener(this);
		m2.add(ms2);

	}
	/**
	 * Dispatches on the action command, which for these menu items is their label.
	 */
	public void actionPerformed(ActionEvent ae){
		System.out.println(ae.getActionCommand());
		String str=ae.getActionCommand();
		if(str!=null&&str.equals("終了")){//strがnullだとequalsでnpeが発生
			end();
		}
		if(str!=null&&str.equals("辞書登録")){//ファイル登録
			FileSelectFrame fsd=new FileSelectFrame(this,"選択");
			fsd.setBackground(Color.lightGray);
			fsd.setBounds(150,100,430,340);	
			fsd.show();
			this.setVisible(false);
		}
		if(str!=null&&str.equals("ヴァージョン情報")){//バージョン情報
			MessageDialog msg=new MessageDialog(this,"ヴァージョン情報",true,"eitan(Java version)1.00",0);
			msg.setVisible(true);
		}
	}
	/**
	 * Exits even when saveData returns -1.
	 */
	void end(){
		saveData();
		System.exit(0);
	}
	
	/**
	 * Overwrites eitan.ini with one line per entry in the format the constructor reads; returns 0
	 * on success, or -1 after printing the exception.
	 */
	public int saveData(){//データ保存
		try{
			FileWriter fw=new FileWriter("eitan.ini");
			BufferedWriter bw=new BufferedWriter(fw);

			for(int i=0;i<df_.length;i++){
				bw.write(df_[i].name+","+df_[i].path+","+df_[i].num_sort+","+df_[i].num_nonsort+","+"\n");
			}
			
			bw.close();
			return 0;
		}catch(Exception e){
			System.out.println(e);
			return -1;
		}
	}
	void frame2Show(String c){
		// Choice index 0 is the placeholder, so idx-1 is the df_ position; Bt1ActionListener calls
		// this only when idx is not 0.
		int idx=c1_.getSelectedIndex();
		Frame2 f2=new Frame2("Frame2",df_,idx-1,this,c);
		f2.setBackground(Color.lightGray);
		f2.setBounds(180,100,500,250);
		f2.setVisible(true);	
		System.out.println("Start2...");
		
	}
	
}
