/*
 * Orders Word objects by question string; ties return 1, so results are only 1 or -1.
 */
import java.util.Comparator;

// for comparing Word.question
class CmQ implements Comparator{
	public int compare(Object a0,Object a1){//並び替え用の比較メソッド
		return (((Word)a0).question.compareTo(((Word)a1).question)>=0?1:-1);//>=0:morethan1or0->+1 else->-1
	}

}
