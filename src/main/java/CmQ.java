/*
 * Orders Word objects by question string; ties return 1, so results are only 1 or -1.
 */
import java.util.Comparator;

// for comparing Word.question
class CmQ implements Comparator<Word>{
	public int compare(Word a0,Word a1){//並び替え用の比較メソッド
		return (a0.question.compareTo(a1.question)>=0?1:-1);//>=0:morethan1or0->+1 else->-1
	}

}
