package zallavo.gtpi.grafica;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

import zallavo.gtpi.util.Costants;

// ProgressBar è in grado di mostrare il progresso di un
// importante processo come ad es l'apertura di un file
// che contiene le informazioni sulla scelta dell'utente
public class Bar extends JDialog implements Runnable {
    int x         = 400; 
    int y         = 80;
    int risFrameX = Costants.RIS_X;
    int risFrameY = Costants.RIS_Y-30;

    private JProgressBar progressBar;
    private JFrame owner;
    private JDialog _ownerDialog;
    /**
     * Cleared by stopBar or when the maximum is reached. It is volatile so the polling loop sees a
     * change made on another thread.
     */
    private volatile boolean progress      = true;
    private static final boolean DEBUG_ON  = false;
    
    
    /**
     * Written by setState from the worker thread and read by run every 5 ms. Only exact equality
     * with the maximum ends the loop, so a step beyond it does not.
     */
    private volatile int actual_status = 0;

    // Costruttore
    public Bar(JDialog owner) {

        _ownerDialog = owner;

        setModal(false);
        
        setSize(x,y);
        // Centres the dialog: the left edge is RIS_X/2 - 200 and the top edge is (RIS_Y-30)/2 -
        // 40.
        setLocation((risFrameX/2)-(x/2),(risFrameY/2)-(y/2));
        
        progressBar = new JProgressBar();
        progressBar.setValue(0);
        progressBar.setVisible(true);
        progressBar.setBorderPainted(true);
        progressBar.setBounds(20,10,350,20);
        
        getContentPane().setLayout(null);
        getContentPane().add(progressBar);
        
        
    }

    // il metodo run è esegito dal thread dedicato alla progressBar
    // e ne gestisce il comportamento
    public void run() {
        // The dialog is shown on the first poll and disposed after the loop. A second run exits at
        // once because nothing sets progress back to true.
        while (progress) {
            try {
                Thread.sleep(5);
                // se actual_status == bar.getMaximum()
                //       siamo arrivati alla fine ---> uscita 
                if (actual_status==progressBar.getMaximum()) {
                    progressBar.setValue(actual_status);
                    progress = false;
                } else {
                    progressBar.setValue(actual_status);
                    setVisible(true);
                }
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        dispose();
        
    }

    public void setMaximum(int max) {
        progressBar.setMaximum(max);
    }
    
    public void stopBar() {
        progress = false;
    }
    
    public void setState(int step) {
        actual_status = step;
    }
    /**
     * Print a debug message
     * @param message Message to print
     */
    private static void dp(String message) {
        System.out.println("ProgressBar --> " + message);
    }

}
