package zallavo.gtpi.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento per i campi di testo che non accetta piu' di <i>limite</i> caratteri
 */
public class JTextFieldLimit extends PlainDocument {

	private int limite;

	public JTextFieldLimit(int limite) {
		super();
		// Text that would push the length past the limit is dropped whole, not cut to fit. A null
		// string is ignored.
		this.limite = limite;
	}

	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		if (str == null) return;
		if ((getLength() + str.length()) <= limite)
			super.insertString(offset, str, attr);
	}
}
