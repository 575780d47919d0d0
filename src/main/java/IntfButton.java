/*
 * Declares the callback Frame2's actionPerformed runs on the event source.
 */
import java.awt.Frame;

//インターフェース

interface IntfButton{
	public void execute(Frame f);
}
