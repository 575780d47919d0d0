/*
 * Handles the study buttons: unless the placeholder is chosen in Frame1's choice, opens Frame2
 * with the button's command and hides Frame1.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// go to Frame2
class Bt1ActionListener implements ActionListener {//b1
	Frame1 f1;
	Bt1ActionListener(Frame1 f){
		f1=f;	
	}
	public void actionPerformed(ActionEvent e) {
		System.out.println(e.getActionCommand());
		if(f1.c1_.getSelectedIndex()!=0){
			f1.frame2Show(e.getActionCommand());
			f1.setVisible(false);
		}
		
	}
}
