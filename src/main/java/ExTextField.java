/*
 * A text field whose execute method, taking a Frame, does nothing.
 */
import java.awt.Frame;
import java.awt.TextField;

class ExTextField extends TextField implements IntfButton{//遊びのテキストフィールド
	ExTextField(int i){
		super(i);
	}
	public void execute(Frame fmsg){
		
	}
	
}
