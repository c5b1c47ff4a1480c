package zallavo.gtpi.util;

//#########################################################################
//##  NOME METODO:   Abstrat Type Record                                  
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
//##   classe base dei campi di record, con metodi di default vuoti
//##   
//#########################################################################
abstract class TypeRecord {
  int _order = 0;

  int _numberFiller = 0;

  /**
   * The defaults do nothing, return an empty value and give order 0. Every subclass shown here
   * overrides getValue and setValue, and most override order.
   */
  public void setValue() {};

  public String getValue() {
    return "";
  }

  public int order() {
    return 0;
  }

}
