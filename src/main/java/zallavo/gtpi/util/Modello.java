/*
 * Record field holding the model code, chosen from the first three characters of the split
 * supply's header id.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;


class Modello extends TypeRecord {

    private OutputSplitFile _splitFile ;
    private Fornitura fornitura = null ;
    String _value = "" ;

    public Modello(OutputSplitFile splitFile){
        _splitFile = splitFile;
    }

    public void setValue(){
        fornitura = _splitFile._fornitura;

        // An id starting "ARI", in any case, selects "ARI07"; every other id selects "PTI07".
        if(fornitura.getIntestazione().getId().substring(0,3).equalsIgnoreCase("ARI")){
        	_value = "ARI07";
        }else{
			_value = "PTI07";
        }


    }

    public String getValue(){
        return _value;
    }

    public int order(){
        return 4;
    }
}
