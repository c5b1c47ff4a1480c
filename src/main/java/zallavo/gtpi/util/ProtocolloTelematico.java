package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

/**
 * questa classe manipola il protocollo telematico. Questo metodo ha il compito
 * di assegnare al campo <code>_value</code> il nome del file
 * da generare.
 * <p>
 *
 */
class ProtocolloTelematico extends TypeRecord {

	//contenitore della fornitura completa
	private OutputSplitFile _splitFile;
	//oggetto di tipo fornitura
	private Fornitura fornitura = null;
	//varibile della stringa utilizzata come cursore in cui settare il valore
	String _value = "";

	//riceve la classe che costruisce l'hashtable di tutti i campi del flat file
	public ProtocolloTelematico (OutputSplitFile splitFile){
		this._splitFile = splitFile;
	}
	
	
	/**
	 * setta il valore all'interno della variabile
	 */	
	@Override
	public void setValue() {
		// Uses the output file name given to OutputSplitFile, not a value of the fornitura. No
		// padding is applied, while record B reserves 25 chars [22]-[46].
		_value = _splitFile._nameFile;
	}

	/**
	 * ritorna il valore della stringa
	 */
	@Override
	public String getValue() {
		return _value;
	}
	
	/**
	 * Slot 4 in record B.
	 */
	@Override
	public int order(){
		//ordine con cui viene settato il record
		return 4; 
	}

}
