/*
 * Keeps one TCP connection to the datalogger, reading replies on its own thread and sending
 * requests through a single-thread writer. The reader thread opens the socket, then loops reading
 * length-prefixed frames and posts each frame to the caller's handler. Sends are queued on the
 * writer thread, so they never block the caller and go out one at a time in call order. The two
 * threads share mSocket and mOut, and mClosed silences the handler once close() runs. Callers
 * should send only after message 5, because a send before then finds no output stream and reports
 * -1.
 */
package br.com.pelretra.solar2.util.max;

import android.os.Handler;
import android.os.Message;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.ShineApplication;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One TCP connection to the datalogger, whose address is the app setting
 * R.string.datalogger_host (host:port). Everything it hears goes to the caller's handler:
 * 4 connecting, 5 connected (send now), 6 connection failed, 7 a frame received (obj = byte[]),
 * 12 a frame sent, 0 closed by the datalogger, -1 broken or no reply, 200 closed by close().
 */
public class SocketClientUtil {
    public static final int CONNECTING = 4;
    public static final int CONNECTED = 5;
    public static final int CONNECT_FAILED = 6;
    public static final int RECEIVED = 7;
    public static final int SENT = 12;
    public static final int CLOSED_BY_PEER = 0;
    public static final int BROKEN = -1;
    public static final int CLOSED = 200;
    /**
     * Timeouts are in milliseconds; when no byte arrives for 8 s, the read throws an IOException,
     * which is reported as -1 ("no reply").
     */
    private static final int CONNECT_TIMEOUT = 5000;
    private static final int READ_TIMEOUT = 8000;

    private final Handler mHandler;
    /**
     * Once shut() stops this executor, every later send is rejected and reported as -1.
     */
    private final ExecutorService mWriter = Executors.newSingleThreadExecutor();
    private Socket mSocket;
    private OutputStream mOut;
    /**
     * Set from the caller's thread and read by the reader and writer threads; once it is true,
     * post() drops everything.
     */
    private volatile boolean mClosed;

    private SocketClientUtil(Handler handler) {
        mHandler = handler;
    }

    /** Opens a connection on a thread of its own; the handler hears 4, then 5 or 6. */
    public static SocketClientUtil connectServer(Handler handler) {
        SocketClientUtil client = new SocketClientUtil(handler);
        handler.sendEmptyMessage(CONNECTING);
        new Thread(client::run, "datalogger-socket").start();
        return client;
    }

    private void run() {
        boolean connected = false;
        try {
            // A setting without ":" or with a non-numeric port throws a RuntimeException here,
            // which is reported as 6 because connected is still false.
            String[] host = ShineApplication.context.getString(R.string.datalogger_host).split(":");
            Socket socket = new Socket();
            // Stored before connect so that shut() can close the socket while connect or read is
            // blocked.
            mSocket = socket;
            socket.connect(new InetSocketAddress(host[0], Integer.parseInt(host[1])), CONNECT_TIMEOUT);
            socket.setSoTimeout(READ_TIMEOUT);
            mOut = socket.getOutputStream();
            // Decides whether a later failure is reported as -1 (connection lost) or as 6
            // (connection never made).
            connected = true;
            post(CONNECTED, null);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (!mClosed) {
                byte[] head = new byte[6];
                in.readFully(head);
                // Bytes 4–5 of the header give the body length, high byte first; 00 0A gives 10,
                // so the frame is 6 + 10 + 2 = 18 bytes, and the last two are the outer CRC that
                // removePro strips.
                int len = ((head[4] & 0xff) << 8) | (head[5] & 0xff);
                byte[] frame = new byte[6 + len + 2];
                System.arraycopy(head, 0, frame, 0, 6);
                in.readFully(frame, 6, len + 2);
                post(RECEIVED, frame);
            }
        } catch (java.io.EOFException e) {
            // EOFException is an IOException, so it must be caught first to tell a clean close by
            // the peer apart from a broken link.
            post(CLOSED_BY_PEER, null);
        } catch (IOException | RuntimeException e) {
            post(connected ? BROKEN : CONNECT_FAILED, null);
        } finally {
            // Runs on every exit, so after the loop ends the socket is closed and later sends
            // fail.
            shut();
        }
    }

    private void post(int what, Object obj) {
        if (!mClosed) {
            mHandler.sendMessage(Message.obtain(mHandler, what, obj));
        }
    }

    private void write(byte[] bytes) {
        try {
            mWriter.execute(() -> {
                try {
                    if (mOut == null) {
                        throw new IOException("not connected");
                    }
                    mOut.write(bytes);
                    mOut.flush();
                    post(SENT, bytes);
                } catch (IOException e) {
                    post(BROKEN, null);
                    // Closing the socket also ends the reader thread's blocked read.
                    shut();
                }
            });
        } catch (java.util.concurrent.RejectedExecutionException e) {
            post(BROKEN, null);
        }
    }

    private void shut() {
        try {
            if (mSocket != null) {
                mSocket.close();
            }
        } catch (IOException ignored) {
        }
        // Writes already queued still run; with the socket closed, each one fails.
        mWriter.shutdown();
    }

    /** Sends a read ({3|4, first, last}) or a single write ({6, register, value}); returns the frame. */
    public static byte[] sendMsgToServer(SocketClientUtil client, int[] fun) {
        // The frame is built and returned even when client is null, in which case nothing is sent.
        byte[] bytes = ModbusUtil.frame(ModbusUtil.FUN_MODBUS, ModbusUtil.modbusFrame(fun, null));
        if (client != null) {
            client.write(bytes);
        }
        return bytes;
    }

    /** Sends a multiple write ({16, first, last}) of the given values; returns the frame. */
    public static byte[] sendMsgToServer10(SocketClientUtil client, int[] fun, int[] values) {
        byte[] bytes = ModbusUtil.frame(ModbusUtil.FUN_MODBUS, ModbusUtil.modbusFrame(fun, values));
        if (client != null) {
            client.write(bytes);
        }
        return bytes;
    }

    /** Sets one of the datalogger's own parameters (text); the reply's last byte is 0 when taken. */
    public static byte[] sendParamToServer(SocketClientUtil client, int paramId, String value) {
        // Body: bytes 0–1 carry paramId, bytes 2–3 the UTF-8 byte length of the text (not its
        // character count), then the text.
        byte[] text = value.getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[4 + text.length];
        body[0] = ModbusUtil.hi(paramId);
        body[1] = ModbusUtil.lo(paramId);
        body[2] = ModbusUtil.hi(text.length);
        body[3] = ModbusUtil.lo(text.length);
        System.arraycopy(text, 0, body, 4, text.length);
        byte[] bytes = ModbusUtil.frame(ModbusUtil.FUN_SET_PARAM, body);
        if (client != null) {
            client.write(bytes);
        }
        return bytes;
    }

    /** Ends the connection; the handler hears 200 and nothing after it. */
    public static void close(SocketClientUtil client) {
        if (client == null || client.mClosed) {
            return;
        }
        // Sent directly, before mClosed is set, because post() would drop it afterwards.
        client.mHandler.sendEmptyMessage(CLOSED);
        client.mClosed = true;
        if (client.mWriter.isShutdown()) {
            return;
        }
        try {
            // Closing on the writer thread lets queued sends go first and keeps socket I/O off the
            // caller's thread.
            client.mWriter.execute(client::shut);
        } catch (java.util.concurrent.RejectedExecutionException ignored) {
        }
    }

    /** "01 03 00 1C" */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                // Upper-case, two digits per byte; a null or empty array gives "".
                sb.append(String.format("%02X", b & 0xff));
            }
        }
        return sb.toString();
    }

    /** The register values (two bytes each) as decimal numbers separated by spaces. */
    public static String bytesToRegisterValueStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            // A trailing odd byte is skipped; 01 2C gives 300.
            for (int i = 0; i + 1 < bytes.length; i += 2) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(((bytes[i] & 0xff) << 8) | (bytes[i + 1] & 0xff));
            }
        }
        return sb.toString();
    }
}
