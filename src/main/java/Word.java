//単語
class Word {
	/**
	 * Zero-based line position in the loaded file.
	 */
	int seqno;			// 番号
	String question;	// 問題
	String answer;		// 解答
	String mark;		// 採点結果
}
