/*
 * Record field holding the count of declarations in the split file, zero-padded to three digits.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

class NumeroRecordB extends TypeRecord {

    private OutputSplitFile _splitFile ;
    private Fornitura fornitura = null ;
    String _value = "" ;

    public NumeroRecordB(OutputSplitFile splitFile){
        _splitFile = splitFile;
    }

    /**
     * The loop bound uses valore, whose length stays fixed while returnString grows; 7 becomes
     * "007", and 1234 stays "1234".
     */
    public void setValue(){
        int number = _splitFile._vectorDichiarazioni.size();
        String valore =  number + "" ;
        String returnString =  number + "" ;

        if(valore.length() < 3){
            for(int i = 0; i < (3-valore.length()) ; i ++){
                returnString = "0" + returnString;
            }
        }

        _value = returnString;
    }

    public String getValue(){
        return _value;
    }

    public int order(){
        return 11;
    }
}
