package zallavo.gtpi.grafica;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

import zallavo.gtpi.util.Costants;
import zallavo.gtpi.util.InputLoader;

import java.awt.Color;

/**
 * ProgressBar is able to show the progress of an important process
 * like the opening of a file (sometimes very heavy) >>>  that contains
 * the informations about the users choice
 */
public class ProgressBar extends JDialog implements Runnable {
    int x         = 400; 
    int y         = 80;
    int risFrameX = Costants.RIS_X;
    int risFrameY = Costants.RIS_Y-30;

    private JProgressBar progressBar;
    private JFrame owner;
    private JDialog _ownerDialog;
    private volatile boolean progress      = true;
    private static final boolean DEBUG_ON  = false;

    static {
        UIManager.put("ProgressBar.border",new Color(223, 223, 223));
        UIManager.put("ProgressBar.background",new Color(223, 223, 223));
        UIManager.put("ProgressBar.foreground",new Color(180, 180, 180));
    }

    /**
     * Costruttore
     */
    public ProgressBar(JFrame owner) {
        // Passing the owner to super ties the dialog to that frame. It stays non-modal so the
        // loading work can continue meanwhile.
        super(owner);

        this.owner = owner;

        setModal(false);
        
        setSize(x,y);
        // Centres a 400x80 box: left = RIS_X/2 - 200, top = (RIS_Y-30)/2 - 40.
        setLocation((risFrameX/2)-(x/2),(risFrameY/2)-(y/2));

        progressBar = new JProgressBar();
        progressBar.setValue(0);
        progressBar.setVisible(true);
        progressBar.setBorderPainted(true);
        progressBar.setBounds(20,10,350,20);

        getContentPane().setLayout(null);
        getContentPane().add(progressBar);
    }


    /**
     * Costruttore (per essere sopra una dialog)
     */
    public ProgressBar(JDialog owner) {
        super(owner);

        _ownerDialog = owner;

        setModal(false);
        
        setSize(x,y);
        setLocation((risFrameX/2)-(x/2),(risFrameY/2)-(y/2));
        
        progressBar = new JProgressBar();
        progressBar.setValue(0);
        progressBar.setVisible(true);
        progressBar.setBorderPainted(true);
        progressBar.setBounds(20,10,350,20);
        
        getContentPane().setLayout(null);
        getContentPane().add(progressBar);
    }


    /**
     * Il metodo run è esegito dal thread dedicato alla progressBar
     * e ne gestisce il comportamento
     */
    public void run() {
        while (progress) {
            try {
                Thread.sleep(5);

                // Progress is read from InputLoader rather than pushed in, so the bar shows
                // whatever that loader last set. The loop ends only when the value equals the
                // maximum exactly or stopBar is called.
                int actual_status = InputLoader.getStatus();

                // uscita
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


    /**
     * Setta il fondo scala
     */
    public void setMaximum(int max) {
        progressBar.setMaximum(max);
    }


    /**
     * Stoppa la barra di progressione
     */
    public void stopBar() {
        progress = false;
    }

    
    /**
     * Metodo statico che stampa a video un messaggio preceduto
     * da segnaposto di debug.
     *
     * @param message il messaggio da stampare a video
     */
    private static void dp(String message) {
        System.out.println("ProgressBar --> " + message);
    }
}
