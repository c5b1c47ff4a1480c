package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

//#########################################################################
//##  NOME METODO:  Provincia di Dichiarazione                           
//##
//##  ATTRIBUTI NECESSARI PER I CALCOLI:                                
//##    NOME                                     TIPO                   
//##    --------------------------------------------------------------  
//##                                                                    
//##  ATTRIBUTI MODIFICATI DAI CALCOLI:                                 
//##    NOME                                     TIPO                
//##    --------------------------------------------------------------  
//##                                                                   
//##  DESCRIZIONE:                                                      
//##   la classe si occupa di restituire l'attributo richiesto
//##   
//#########################################################################
class ProvinciaDich extends TypeRecord {
  private OutputSplitFile _splitFile;
  private Fornitura fornitura = null;
  String _value = "";

  public ProvinciaDich(OutputSplitFile splitFile) {
    _splitFile = splitFile;
  }

  /**
   * Reads the province from the declaration held by the split file, not from the supply header, so
   * istanceDichiarazione must be set before this is called or it throws NullPointerException.
   */
  public void setValue() {
    _value = this._splitFile.istanceDichiarazione.getProvincia_dic();
  }

  public String getValue() {
    return _value;
  }

  /**
   * Returns 0, the same value as the base class default.
   */
  public int order() {
    return 0;

  }

}
