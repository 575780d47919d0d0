/*
 * Reads and writes the comma-separated word file and builds question orders. setData turns each
 * line into a Word, and saveData writes the words back in the same three-field form. sort and
 * random return arrays of word indices for Frame2 to follow.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Iterator;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

//単語データ処理(クラス)
class WordData{
	
	public int saveData(String filename, Word[] word){
		//ＱＡリストをセーブ
		System.out.println("saveData");
		String line;
		
		try{
			// FileWriter truncates the file, so every word is rewritten on each save.
			FileWriter fw = new FileWriter(filename);			//ファイル指定
			@SuppressWarnings("resource")
			BufferedWriter bw = new BufferedWriter(fw);			//バッファを介して利用
			
			for(int i=0; i<word.length; i++){
				line = word[i].question + "," + word[i].answer + ","
						+ word[i].mark + ","
						+ "\n";
				bw.write(line);
			}
			bw.close();
			return 0;
		}catch(Exception e){
			System.out.println(e);
			// -1 signals any write failure; the exception is only printed.
			return -1;
		}
	}
	
	public Word[] setData(String filename){
		//ＱＡリストをセット
		System.out.println("setData");
		String line;
		int i = 0;
		Word[] word = new Word[0];
		try(FileReader fr = new FileReader(filename)){			//ファイル指定
			@SuppressWarnings("resource")
			BufferedReader br = new BufferedReader(fr);			//バッファを介して利用
			
			Vector<Object> v = new Vector<Object>();
			while ((line = br.readLine())!=null){				//行が無くなるまで繰り返す処理
				StringTokenizer st = new StringTokenizer(line, ",");
				if(!st.hasMoreTokens()) continue;				//空行は飛ばす
				Word wordA = new Word();
				// seqno equals the word's index in the returned array, which lets sort return
				// indices directly.
				wordA.seqno = i++;
				wordA.question =st.nextToken();
				wordA.answer = st.nextToken();
				// Blank lines are skipped; any other line with fewer than three fields throws
				// NoSuchElementException. The catch then yields an empty array, since word is
				// assigned only after the whole file is read.
				wordA.mark = st.nextToken();
				v.addElement(wordA);
			}
			word = v.toArray(new Word[0]);
		}catch(Exception e){
			e.printStackTrace();
		}
		return word;
	}
	
	public int[] sort(Word[] w){
		//辞書順にソート(Word[]の要素単位でwordの番号を出力)
		System.out.println("sort");
		int size = w.length;
		TreeSet<Word> ts = new TreeSet<Word>(new CmQ());
		
		for(int i = 0; i < size; i++){
			ts.add(w[i]);
		}
		Iterator<Word> itr = ts.iterator();
		int cnt = 0;
		int[] no = new int[size];
		while(itr.hasNext()){
			// The TreeSet iterates in CmQ order, so no lists the word indices in that order.
			no[cnt] = (itr.next()).seqno;
			cnt++;
		}
		return no;
	}
	
	public int[] random(int mx){
		//ランダムに番号を作成
		int[] no = new int[mx];
		// nextno[]
		// nextno[i]の値 = 次の数字の番号
		// 最後の番号:"Mx"
		int[] nextno = new int[mx+1];
		for(int i = 0; i < mx + 1; i++){
			nextno[i] = i + 1;
		}
		// nextno forms a linked list of the values 1..mx not yet used, with slot 0 as its head and
		// 0 ending it; e.g. mx=3 gives [1,2,3,0].
		nextno[mx] = 0;					// 最後の数字(対応する配列の番号はmx)は0とする
		Random rand = new Random();
		int rm = mx;
		for(int j = 0; j < mx; j++){		//0からmx-1までの配列に整理
			int num = 0;				//リスト上の位置
			// The loop walks ranNum links from the head, takes the following value minus one and
			// unlinks it. With mx=3 and ranNum=1, num becomes 1, no[0]=2-1=1, and nextno[1]
			// becomes 3, leaving values 1 and 3.
			int ranNum = (int) Math.abs(rand.nextInt() / -2147483648.0 * rm); 
			for(int i = 0; i < ranNum; i++){
				num = nextno[num];
			}
			no[j] = nextno[num]-1;
			nextno[num] = nextno[nextno[num]];
			rm--;
		}
		
		return no;
	}
	
}
