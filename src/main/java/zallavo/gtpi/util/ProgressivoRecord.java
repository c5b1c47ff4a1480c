package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;

/**
 * questa classe manipola il progressivo record. Questo metodo ha il compito
 * di assegnare il valore al campo <code>_value</code> leggendolo
 * dall'intestazione della fornitura.
 * <p>
 *
 */
class ProgressivoRecord extends TypeRecord {

	//contenitore della fornitura completa
	private OutputSplitFile _splitFile;
	//oggetto di tipo fornitura
	private Fornitura fornitura = null;
	//varibile della stringa utilizzata come cursore in cui settare il valore
	String _value = "";
	
	//riceve la classe che costruisce l'hashtable di tutti i campi del flat file
	public ProgressivoRecord (OutputSplitFile splitFile){
		this._splitFile = splitFile;
	}
	
	/**
	 * setta il valore all'interno della variabile
	 */	
	@Override
	public void setValue() {
		//contenitore del file di testo
		fornitura = _splitFile._fornitura;
		//estraggo l'elemento
		SmartFornitura smart = fornitura.getIntestazione();
		//setto il valore nella stringa
		_value = smart.getProgressivoRecord();
	}

	/**
	 * ritorna il valore della stringa
	 */
	@Override
	public String getValue() {
		// Empty until setValue runs. The value comes from the fornitura header and is copied as
		// is, so it should already fill the 5 chars of [1]-[5].
		return _value;
	}
	
	/**
	 * Slot 2 of record A; buildRecordA needs orders 1..17 with no gap.
	 */
	@Override
	public int order(){
		//ordine con cui viene settato il record
		return 2; 
	}

}
