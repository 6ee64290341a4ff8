/*
 * Runs a MIDlet that plays a video file chosen from an options menu. The constructor builds the
 * main list, menu, canvas and PlayerController, then reads application properties into AppConfig.
 * A flag stored in Settings under checkKey decides whether the list appears at once or control
 * passes to smApp first. Choosing Start shows the menu roots, and a menu OK switches mode to 2 and
 * restarts smApp. When startMainApp later runs in mode 2, it shows a wait gauge and opens the
 * chosen file. PlayerController reports back through playerUpdate, which swaps the Play, Pause and
 * Back commands, and through showAlert for errors.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.List;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

/**
 * Video Player Midlet, using VideoControl.
 */
public class VideoPlayerMidlet 
extends MIDlet implements ResultListener, CommandListener, PlayerListener,smapps.g{


    /** Display object for the Midlet. */
    private Display display = null;

    /** Main screen list. */
    private  List mainList;

    /** Main List command: "OK" command. */
    private Command okCommand = new Command("OK", Command.ITEM, 1);

    /** Video Canvas command: "Play" command. */
    private Command playCommand = new Command("Play", Command.SCREEN, 1);

    /** Video Canvas command: "Back" command. */
    private Command backCommand = new Command("Back", Command.BACK, 2);

    /** Video Canvas command: "Pause" command. */
    private Command pauseCommand = new Command("Pause", Command.SCREEN, 3);

    /** OptionsMenu for opening the video file. */
    private OptionsMenu menu;

    /** Video player controller. */
    private PlayerController playerController;

    /** Video components canvas. */
    private VideoCanvas videoCanvas;

    public  static boolean isCustomRes=true;  
            
    public static VideoPlayerMidlet md;
     /**
      * Compared case-insensitively with pasString to choose between the two startup paths.
      */
     public static String isRFWP="";
  
     private smapps.a smApp;
     public static String pasString="Yes";
      private String checkKey="CheckADD";
      /**
       * Set to true only in the constructor, and read by startMainApp.
       */
      private boolean skipCheck=false;    
      
      public int  fulladSkipAction;
      public static int callBackJuggar=-1;
       public boolean  started;
  
       public static boolean ASHA_501;
    /**
     * Set to 2 by handle after a menu OK; nothing here sets it back to 1.
     */
    private int mode=1;
    private  OptionsMenu selectedItem; 
    /** Constructor. */
    public VideoPlayerMidlet() {
        //Start point
        display = Display.getDisplay(this);
        // Read later by commandAction and playerUpdate to decide how the Back command behaves.
        ASHA_501 = isNokiaAsha501();
        
        mainList = new List("Video", List.IMPLICIT);
        mainList.append("Start", null);
        mainList.append("Exit", null);
        mainList.setCommandListener(this);
        
        this.menu = new OptionsMenu(this);
        this.menu.setResultListener(this);
        
        videoCanvas = new VideoCanvas(this);
        playerController = new PlayerController(this, videoCanvas);
      // This must run before the block below, because that block reads AppConfig.iof.
      this.loadAppProperties();
      	String  checkStr ="";
			try {
			    // When IOF is "No", the stored flag is forced to pasString, so the read below
			    // matches and the else branch starts smApp directly.
			    if(AppConfig.iof.equalsIgnoreCase("No"))
				{
				isRFWP=pasString;                                             
                Settings.set(checkKey,pasString);
				}
				
                // The stored value, not the IOF property, decides which branch runs next.
                isRFWP=Settings.get(checkKey);		
			System.out.println("isRFWP:"+isRFWP);
            // In this branch the list is shown now, and smApp starts only if SettingsReader yields
            // pasString.
            if(!isRFWP.equalsIgnoreCase(pasString))
            {      
              try
              {

                    // Any failure here is ignored and leaves checkStr empty, so the list shows
                    // without starting smApp.
                    SettingsReader.load();
                    checkStr=SettingsReader.get(smapps.f.a_9);
               }
               catch(Exception e)
               {
               }
               
               // Without this guard, equalsIgnoreCase below would throw on a null result.
               if(checkStr==null)
                   checkStr="";
              mainList.setSelectCommand(okCommand);
              
              // Back appears on the main list only on Asha 501 devices, where commandAction
              // ignores it.
              if (ASHA_501)
                {
                      mainList.addCommand(backCommand);                                      
                }
               
                display.setCurrent(mainList);
                if(checkStr.equalsIgnoreCase(pasString))
                {
                  skipCheck=true;
                  isRFWP=pasString;
                // Storing pasString means the next launch takes the else branch and starts smApp
                // straight away.
                Settings.set(checkKey,pasString);
              
              startSmApp();
            }
            
            }
            else
            {
                 this.startSmApp();
            }
            }
       catch(Exception e)
       {
        }
    }
    
    
    /**
     * SMID, STATS and IOF are assigned before parseInt, so they keep their values even if parsing
     * fails. A missing or non-numeric SMID throws, the exception is swallowed, and smidValue stays
     * 0.
     */
    private void loadAppProperties() 
	  {
	    try 
	    {	
			   AppConfig.smid = getAppProperty("SMID");	
         AppConfig.stats = getAppProperty("STATS");	
			   AppConfig.iof = getAppProperty("IOF");
           AppConfig.smidValue=  Integer.parseInt(AppConfig.smid);           

		   }
	    
	    
	    catch(Exception e)
        {
            
        }

	
	}
    
 
   
public void callMainCanvas()
{
    
}
    public void iOpenUrl(String url) {
        System.out.println("iOpenUrl "+url);        
        
        if (url.length() != 0) {
            if (!url.startsWith("http"))
            {
                url = "http://" + url;
            }
                try {
                    System.out.println("iOpenUrl "+url);    
                    this.platformRequest(url);

                } catch (Exception e) {

                }
        }
    }
    
    public static boolean isNokiaAsha501()
	   {
	        boolean isAsha = false;
	        String model = System.getProperty("microedition.platform");
	        System.out.println("model:"+model);
	        if (model != null) {
	            // A null platform property yields false. Any platform string containing both
	            // "Asha" and "50", such as one with "Asha503", matches.
	            if ((model.indexOf("50") != -1) && (model.indexOf("Asha") != -1)) {
	                isAsha = true;
	            }
	        }
	        System.out.println("isAsha:"+isAsha);
	        return isAsha;
	    }
    
    public void midpStop()
    {
         // If the stored flag differs from pasString, this only releases the player. Otherwise a
         // new smApp is built and c() is called, before commandAction calls notifyDestroyed.
         if(!isRFWP.equalsIgnoreCase(pasString)) 
            {      
              this.destroyApp(true);
              return;
            }
              smApp=new smapps.a(this,AppConfig.smidValue,AppConfig.stats,this);
		  smApp.c();
    }   
    
    
   private void startSmApp()
   {   
         // A fresh smApp is built on each call. Mode 1 calls a(), and mode 2, set by handle, calls
         // b().
         smApp=new smapps.a(this,AppConfig.smidValue,AppConfig.stats,this);
          if(mode==1)
                {
                    smApp.a();
                }else
                {
                    smApp.b();
                }
   }   
   
   
   public void startMainApp()
   {  
       // In mode 1 both paths give the same result: OK becomes the select command and the main
       // list is shown.
       if(mode==1)
       {
                if(isRFWP.equalsIgnoreCase(pasString) && !skipCheck )
                {                
                       mainList.setSelectCommand(okCommand);
                        display.setCurrent(mainList);
                      return;
                }   
              mainList.setSelectCommand(okCommand);
               display.setCurrent(mainList);
       }
       else
       {
               Form waitForm=new Form("Player");
                Gauge gauge = new Gauge("proccessing......", false,
                                       Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING);
                waitForm.append(gauge);                        
                display.setCurrent(waitForm);
              // open returns at once because loading runs on the controller's own thread. The
              // display leaves the wait form only through playerUpdate or showAlert. selectedItem
              // is set by handle before mode becomes 2.
              playerController.open(selectedItem.getFilePath());
       }
      
   }
   
   public void ExisMainApp()
   {
        // This releases the player through destroyApp.
        this.destroyApp(true);
   }
    
    /** Start method for the Midlet. */
    public void startApp() {
    }

    /**
     * Pause method for the Midlet.
     * @see javax.microedition.midlet.MIDlet#pauseApp()
     */
    public void pauseApp() {
        // Pausing closes the player, so Play does nothing afterwards until a file is opened again
        // from the menu.
        releaseResources();
    }

    /**
     * Destroy method for the Midlet.
     * @param arg0 value as provided by the MIDlet environment.
     * @see
     * javax.microedition.midlet.MIDlet#destroyApp(boolean).
     */
    public void destroyApp(boolean arg0) {
        releaseResources();
    }

    /**
     * Simple alert.
     * @param errorMessage The message to show.
     */
    public void showAlert(String errorMessage) {
        Alert alert = new Alert("Error", errorMessage, null,
                AlertType.ERROR);
        alert.setTimeout(2000);
        // Setting an Alert as current shows it for 2000 ms, then returns to the screen that was
        // current before.
        display.setCurrent(alert);
    }

    /**
     * Command listener.
     * @param command The activated command.
     * @param item The item where it happened.
     */
    public void commandAction(final Command command, final Displayable item) {
        if (command == okCommand) { //mainList
             int selectedIndex = mainList.getSelectedIndex();
             // Index 0 ("Start") opens the menu roots, and index 1 ("Exit") runs midpStop and then
             // ends the MIDlet.
             switch (selectedIndex) {
                    case 0: {
                             menu.showRoots();
                    }
                    break;
                    case 1: {
                        
                        
                             midpStop();
                            this.notifyDestroyed();
                    }
                    break;
                }     
        } else if (command == playCommand) {
            try {
                System.out.println("player------------");
                playerController.start();

            } catch (MediaException me) {
                showAlert("exp in player" + "\n" + me);
            }
        } else if (command == pauseCommand) {
            try {
                playerController.stop();
            } catch (MediaException me) {
                showAlert("exp in stop" + "\n" + me);
            }
        } else if(command == backCommand ) {
            // determine whether the phone is ASHA 501
            if(!ASHA_501) {
                // On Asha 501 devices Back is ignored here. On other devices it closes the player
                // and returns to the list.
                releaseResources();
                display.setCurrent(mainList);
            }                   
        }
    }

    /**
     * Listen to menu selections.
     */
    public void handle(OptionsMenu selectedItem, int command) {
         // Kept so that startMainApp can open this item's file in mode 2.
         this.selectedItem = selectedItem;
         // Code 0 is OK and 1 is Cancel; any other code is ignored.
         if(command == 0)
        {
            this.mode=2;
            this.startSmApp();
           
         }else if(command == 1)
        {
             display.setCurrent(mainList);
        }      
    }

  public void playerUpdate(
            final Player pl, 
            final String what, 
            final Object data)
  {
    // On start, Pause replaces Play and the canvas is shown. Back is added only on Asha 501
    // devices and removed on others.
    if (what == PlayerListener.STARTED){
          
          videoCanvas.removeCommand(playCommand);
          
          if (!ASHA_501) {
              videoCanvas.removeCommand(backCommand);
             
          }else{
              videoCanvas.addCommand(backCommand);
          }
          videoCanvas.addCommand(pauseCommand);

          display.setCurrent(videoCanvas);
      }
      else if (what == PlayerListener.STOPPED){              
        
            
          // After a stop, such as a pause, Play and Back replace Pause.
          videoCanvas.removeCommand(pauseCommand);
          videoCanvas.addCommand(playCommand);
          videoCanvas.addCommand(backCommand);
      }
  }
  
  public void releaseResources()
  {
        try
        {
            // stop and close do nothing when no player is open. If stop throws, close still runs
            // in the catch.
            if(playerController!=null) 
            {
                playerController.stop(); 
                playerController.close();
            }                
        }
        catch(MediaException me)
        {
            // A player that fails to stop is closed all the same.
            playerController.close();
        }
  }
  public void changeVolume(int volume) {
            // Zero is ignored. Other steps are scaled by 5, and PlayerController clamps the result
            // to 0..80. For example, level 40 with volume -1 gives 35, and level 40 with volume 10
            // gives 90, which is clamped to 80.
            if(volume==0)
                return;
          
            playerController.changeVolume(volume*5);
        }
          
  
}
