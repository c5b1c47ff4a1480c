/*
 * Record field holding the total of associated communications across the split file's
 * declarations, zero-padded to four digits.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Dichiarazione;

class NumeroRecordC extends TypeRecord {

    private OutputSplitFile _splitFile ;
    String _value = "" ;

    public NumeroRecordC(OutputSplitFile splitFile){
        _splitFile = splitFile;
    }

    /**
     * Sums getnumComunicazioniAss over every declaration. Declarations with 2 and 3 give 5,
     * written as "0005"; values of five or more digits are left unpadded.
     */
    public void setValue(){
    	Dichiarazione dichiarazione;
        int number = _splitFile._vectorDichiarazioni.size();
        int numeroC = 0;
        for(int i=0; i<number; i++)
        {
        dichiarazione = (Dichiarazione)_splitFile._vectorDichiarazioni.elementAt(i);
        numeroC=numeroC + dichiarazione.getnumComunicazioniAss();
        }
        String valore =  numeroC + "" ;
        String returnString =  numeroC + "" ;

        if(valore.length() < 4){
            for(int i = 0; i < (4-valore.length()); i ++){
                returnString = "0" + returnString;
            }
        }

        _value = returnString;
    }

    public String getValue(){
        return _value;
    }

    public int order(){
        return 12;
    }
}
