/*
 * Moves the file at Costants.FILE_SER_PATH to FILE_EXP_PATH followed by "serial" by renaming it,
 * after printing both paths.
 */
package zallavo.gtpi.test;

import zallavo.gtpi.util.Costants;

import java.awt.Frame;
import java.io.File;

public class testFile extends Frame {

	public testFile() {

		File pippo = new File(Costants.FILE_SER_PATH);
		File pluto = new File(Costants.FILE_EXP_PATH + "serial");

		System.err.println("ORIFINE" + Costants.FILE_SER_PATH);
		System.err.println("Destinazione" + Costants.FILE_EXP_PATH + "serial");

		// The boolean result of renameTo is not checked, so nothing shows whether the move took
		// place.
		pippo.renameTo(pluto);

	}

	public static void main(String[] args) {
		new testFile();
	}

}
