package com.eltavan;

public class Utilities {
    /**
     * Function to convert milliseconds time to Timer Format
     * Hours:Minutes:Seconds
     * */
	
    public String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";
       
        // Example: 3725000 ms gives 1 hour, 2 minutes and 5 seconds, so "1:2:05"; minutes are not
        // zero-padded, and hours are left out when 0, as in "2:05".
        int hours = (int)( milliseconds / (1000*60*60));
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }
        
        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){ 
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}
        
        finalTimerString = finalTimerString + minutes + ":" + secondsString;
        
        // return timer string
        return finalTimerString;
    }
    
    /**
     * Function to get Progress percentage
     * @param currentDuration
     * @param totalDuration
     * */
    
    
    
    public int getProgressPercentage(long currentDuration, long totalDuration){
        Double percentage = (double) 0;
        
        // Both values are cut to whole seconds first: 1500 of 4000 ms gives 1/4, so 25.
        long currentSeconds = (int) (currentDuration / 1000);
        // A total under 1000 ms gives 0 seconds; the division then yields NaN or Infinity, which
        // intValue turns into 0 or Integer.MAX_VALUE.
        long totalSeconds = (int) (totalDuration / 1000);
        
        // calculating percentage    	
        percentage =(((double)currentSeconds)/totalSeconds)*100;
        
        // return percentage
        return percentage.intValue();
    }
    
    /**
     * Function to change progress to timer
     * @param progress
     * @param totalDuration
     * returns current duration in milliseconds
     * */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        // Example: progress 50 of 241500 ms uses 241 s, giving 120 s, returned as 120000 ms; the
        // leftover 500 ms is dropped.
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double)progress) / 100) * totalDuration);
        
        // return current duration in milliseconds
        return currentDuration * 1000;
    }
}
