/*
 * Runs one quiz session over a word list. The constructor loads question, answer and mark records
 * from the chosen dictionary file. It then builds an order of word indices (file order, sorted or
 * random) and may resume from a stored position. Every button and the answer field route through
 * actionPerformed; grading handlers set the current word's mark and call next, which advances
 * nownum. When the list runs out or the end button is pressed, end saves all marks to the file,
 * stores where to resume, shows the tally and returns to the first window.
 */
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//問題出力・採点・結果保存
class Frame2 extends Frame implements ActionListener, TextListener{
	/**
	 * lbPreQ and lbPreA show the question and answer just graded, and bt5 shows that word's mark
	 * and lets the user change it.
	 */
	Label lbPreQ, lbPreA;
	ExButton bt5;
	Label lbNowQ, lbNowA, lbNowM;
	ExTextField txfNowA;
	Word[] word;
	/**
	 * order[k] is the index into word of the k-th question asked; nownum indexes order, not word.
	 */
	int[] order;
	String dicfile;
	Frame1 f1;
	int nownum = 0;
	int sortflg = 0;		// 0:no sort 1:sort 2:random
	MessageDialog md;
	/**
	 * Marks run from best to worst; their positions index the counts returned by count, and bt5
	 * cycles through them in this order.
	 */
	final String[] rMark = { "◎", "○", "△", "×" };
	DicFile[] df_;
	int selno = 0;
	
	//コンストラクタ
	Frame2(String title, DicFile[] df, int selnum, Frame1 f, String command){
		//タイトル・変数
		super(title);
		// dicfile and selno both refer to the selected DicFile entry, whose stored positions are
		// used below when resuming.
		df_ = df;
		dicfile = df_[selnum].path;
		selno=selnum;
		f1 = f;
		//ウィンドウを閉じる
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				end2();
			}
		});
		setLayout(null);
		//前問題の表示
		Label lb = new Label("前問");
		lb.setForeground(Color.red);
		lb.setBackground(Color.lightGray);
		lb.setBounds(10, 30, 30, 30);
		add(lb);
		
		lbPreQ = new Label("");
		lbPreQ.setBackground(Color.lightGray);
		lbPreQ.setBounds(10, 70, 220, 30);
		add(lbPreQ);
		
		lbPreA = new Label("");
		lbPreA.setBackground(Color.lightGray);
		lbPreA.setBounds(250, 70, 200, 30);
		add(lbPreA);
		
		//回答済み措置ラベル
		bt5 = new ExButton("") {
			public void execute(Frame f){
				int i;
				for(i=0;i<rMark.length;i++){
					if(nownum>0){
						// For example, "○" matches at i=1 and becomes rMark[2] "△" with i now 2,
						// so the next pass tests i=3 and does not advance again; "×" at i=3 wraps
						// to "◎". Nothing changes before the first answer, since nownum is 0.
						if(word[order[nownum-1]].mark==rMark[i]){
							//記号を一つ進め、同じ押下で再び進まないようiも進める
							word[order[nownum-1]].mark = rMark[(i==3) ? 0:++i];
							bt5.setLabel(word[order[nownum-1]].mark);
						}
					}
				}
			}
		};
		bt5.addActionListener(this);
		bt5.setBounds(460, 70, 30, 30);
		add(bt5);
		
		//問題の表示
		lb = new Label("問題");
		lb.setForeground(Color.blue);
		lb.setBackground(Color.lightGray);
		lb.setBounds(10, 110, 30, 30);
		add(lb);
		
		lbNowQ = new Label("");
		lbNowQ.setBackground(Color.lightGray);
		lbNowQ.setBounds(10, 150, 220, 30);
		add(lbNowQ);
		
		//解答入力テキストフィールド
		lbNowA = new Label("");
		lbNowM = new Label("");
		txfNowA = new ExTextField(220){
			public void execute(Frame f){
				// The match is exact and case-sensitive; any other input shows the correct answer
				// in a modal dialog and marks the word ×.
				if(txfNowA.getText().equals(word[order[nownum]].answer)){
					word[order[nownum]].mark = "◎";
					next();
				}else{
					md = new MessageDialog(f, "確認", true, word[order[nownum]].answer, 0);
					md.show();
					word[order[nownum]].mark = "×";
					next();
				}
			}
		};
		txfNowA.setBounds(250, 150, 220, 30);
		txfNowA.addActionListener(this);
		add(txfNowA);
		
		//採点ボタン「◎」
		ExButton maru = new ExButton("◎"){
			public void execute(Frame f){
				word[order[nownum]].mark = "◎";
				next();
			}
		};
		maru.addActionListener(this);
		maru.setBounds(20, 200, 80, 35);
		add(maru);
		
		//採点ボタン「確認」
		ExButton kakunin = new ExButton("確認"){
			public void execute(Frame f){
				// With button set 2 the dialog offers ○, △ and ×; because it is modal, show
				// returns once one is pressed, and getMsgReturn then holds that button's label.
				// Closing the dialog from its window frame leaves null and the word ungraded.
				md = new MessageDialog(f, "確認", true, word[order[nownum]].answer, 2);
				md.show();
				if(md.getMsgReturn() == null) return;		//閉じられたら採点しない
				word[order[nownum]].mark = md.getMsgReturn();
				next();
			}
		};
		kakunin.addActionListener(this);
		kakunin.setBounds(110, 200, 80, 35);
		add(kakunin);
		
		//採点ボタン「×」
		ExButton batsu = new ExButton("×"){
			public void execute(Frame f){
				md = new MessageDialog(f, "確認", true, word[order[nownum]].answer, 0);
				md.show();
				word[order[nownum]].mark ="×";
				next();
			}
		};
		batsu.addActionListener(this);
		batsu.setBounds(200, 200, 80, 35);
		add(batsu);
		
		//終了ボタン
		ExButton end = new ExButton("終了"){
			public void execute(Frame f){
				end();
			}
		};
		end.addActionListener(this);
		end.setBounds(410, 200, 70, 35);
		add(end);
		
		WordData wd = new WordData();			// 単語データクラスの生成
		word = wd.setData(dicfile);				// ファイルから辞書データを読み込み
		order = new int[word.length];
		// Any label other than the two named ones means file order; sortflg records which order
		// was chosen.
		String sort = f1.cbg1_.getSelectedCheckbox().getLabel();
		if(sort.equals("ソート")){
			order = wd.sort(word);				// 辞書順で問題を出す場合
			sortflg = 1;
		}else if(!sort.equals("ランダム")) {
			for(int i = 0; i < order.length; i++){
				order[i] = i;					// 番号順で問題を出す場合
			}
			sortflg = 0;
		}else{
			order = wd.random(word.length);		// ランダムに出題順を決める
			sortflg = 2;
		}
		String cont = f.cbg2_.getSelectedCheckbox().getLabel();
		//継続「途中から」選択時
		if(cont.equals("途中から")){
			//非ソート
			if(sortflg == 0){
				nownum=df_[selno].num_nonsort;
			//ソート
			}else if(sortflg == 1){		
				nownum=df_[selno].num_sort;
			}
		}
		lbNowQ.setText(word[order[nownum]].question);
		lbNowA.setText(word[order[nownum]].answer);
		lbNowM.setText(word[order[nownum]].mark);
	}
	
	//テキストフィールド用のTextValueChanged(オーバーライド用メソッド)
	public void textValueChanged(TextEvent e){
	}
	
	public void actionPerformed(ActionEvent e){
		// Every component given this listener must implement IntfButton, or this cast throws
		// ClassCastException.
		IntfButton source = (IntfButton)e.getSource();		//Eventの取り込み
		source.execute(this);								//そのEventに対するexecuteを実行する
		//　IntfButtonのクラスのインスタンスはそれぞれ、各メソッド実装時に
		//　「execute」メソッドをオーバーライドしたものとなっているので、
		//　それぞれのインスタンスに対応したオーバライドメソッドの「execute」が実行される。
	}
	
	//Frame2終了処理
	void end2(){
		f1.setVisible(true);
		dispose();
	}
	
	//終了処理
	void end(){
		// The dialog is modal, so setVisible blocks and the marks are saved only after it is
		// dismissed.
		md = new MessageDialog(this, "", true, "終了します", 0);
		md.setVisible(true);
		
		//テスト結果保存
		WordData wd = new WordData();
		if(wd.saveData(dicfile, word) != 0){
			md = new MessageDialog(this, "", true, "保存できませんでした", 0);
			md.setVisible(true);
		}
		//途中から用に次の位置を記録(最後まで解答したら初めから、ランダムは記録しない)
		int pos = (nownum < word.length) ? nownum : 0;
		if(sortflg == 0){
			df_[selno].num_nonsort = pos;
		}else if(sortflg == 1){
			df_[selno].num_sort = pos;
		}
		
		//メッセージの表示
		int[] mark = count();
		// Words whose mark matches none of rMark count as 未; e.g. 10 words with 3 ◎ and 2 × give
		// 未=5.
		int mno = word.length;
		for(int i = 0; i < rMark.length; i++){
			mno -= mark[i];
		}
		String msg = ("◎=" + mark[0] + "   ○=" + mark[1]
				+ "   △=" + mark[2] + "   ×=" + mark[3]
				+ "   未=" + mno + "   Total=" + word.length);
		md = new MessageDialog(this, "成績", true, msg, 0);
		md.setVisible(true);
		f1.setVisible(true);
		dispose();
	}
	
	//採点結果記号カウント
	int[] count() {
		int[] na = {0, 0, 0, 0};
		for(int i = 0; i < word.length; i++) {
			for(int j = 0; j < rMark.length; j++) {
				if(word[i].mark.equals(rMark[j])) na[j]++;
			}
		}
		return na;
	}
	
	//次の問題へ
	void next(){
		nownum++;								
		lbPreQ.setText(lbNowQ.getText());		//問題・答表示クリア・採点結果表示
		lbPreA.setText(lbNowA.getText());
		// bt5 is updated before the end check, so the last graded mark is shown even when the
		// session ends.
		bt5.setLabel(word[order[nownum-1]].mark);
		// nownum equal to word.length means every entry of order has been asked.
		if(nownum >= word.length) {
			end();
		}else{
			lbNowQ.setText(word[order[nownum]].question);		//次の問題・答表示
			lbNowA.setText(word[order[nownum]].answer);
			txfNowA.setText("");								//次の単語を表示する前に解答を消す。
		}
	}
}
