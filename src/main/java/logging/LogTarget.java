package logging;

public enum LogTarget {
    //output to logcat
    Logcat,

    //output to file
    File,

    Server;
}
