/*
 * Loads a model class by name through reflection, casts it to Modello and prints its code,
 * descriptions, properties file and prospetti to standard error; any failure, such as a missing
 * class or a failed cast, is printed with its stack trace.
 */
package zallavo.gtpi.test;

import zallavo.gtpi.modelli.Modello;

public class testClass {
	public testClass() {

		try {
			Modello modello = (Modello) Class.forName("zallavo.gtpi.modelli.UNIPF").newInstance();
			System.err.println(" codice " + modello.getcodice());
			System.err.println(" descrizione " + modello.getdescrizione());
			System.err.println(" descrizione breve " + modello.getdescrizione_breve());
			System.err.println(" file props " + modello.getfileProps());
			System.err.println(" hashtable " + modello.getprospetti());
		} catch (Exception e) {
			System.out.println("eccezione");
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {

		new testClass();
	}
}
