/*
 * Walks the dots in the amount string and prints each remainder: "1.000.99" leaves "000.99", then
 * "99", whose two characters print "punto errato".
 */
package zallavo.gtpi.test;

public class testImporto {
	public testImporto(){
	String importo="1.000.99";
	String sub=importo;
	System.out.println("sub prima del do "+sub);
	while(sub.indexOf(".")>0){
		sub=sub.substring(sub.indexOf(".")+1);
		System.out.println("sub nel do "+sub);
		if(sub.length()<=2)
			System.out.println("punto errato");
	}
		
	}
	
	
	public static void main(String[] args) {
		new testImporto();
	}
}
