/*
 * A button whose execute method, taking a Frame, does nothing.
 */
import java.awt.Button;
import java.awt.Frame;

class ExButton extends Button implements IntfButton{//遊びのボタン
	ExButton(String s){
		super(s);
	}
	public void execute(Frame fmsg){
		
	}
}
