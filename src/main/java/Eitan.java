/*
 * Starts the program by showing the main Frame1 window at fixed bounds.
 */
import java.awt.Color;

public class Eitan {
	public static void main(String[] args) {
		Frame1 f1=new Frame1("eitan");
		f1.setBackground(Color.lightGray);
		f1.setBounds(150,100,420,300);
		f1.setVisible(true);
		System.out.println("Start1...");
	}
}
