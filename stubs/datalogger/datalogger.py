#!/usr/bin/env python3
"""Stand-in for the datalogger that the app's local tools talk to over TCP (util.max.SocketClientUtil).

The real datalogger is a device: on its own Wi-Fi network it passes Modbus frames to the
inverter behind it and keeps a few settings of its own. This one listens on localhost, keeps the
inverter's register table and the datalogger's settings in memory (seeded from seed.json) and
answers the frames that util.max.ModbusUtil builds, so a value written is read back.

Frame (both ways): tid(2) 0x0007(2) length(2) address(1) function(1) body crc16(2), where length
counts address, function and body and the CRC (Modbus CRC16, low byte first) covers all before it.
Function 0x04 carries a Modbus RTU frame (address, code, data, crc16) for the inverter; 0x18 sets
a setting (id(2) len(2) text) and answers id(2) status(1), 0 taken / 1 refused; 0x19 reads one
(id(2)) and answers id(2) len(2) text.

Usage: python3 datalogger.py [--port 5280] [--seed FILE]
A connection that starts with a text line instead of a frame is a control line for tests: "RESET" reseeds,
"GET H|I|P <n>" prints a holding register, input register or setting.
"""
import argparse
import json
import os
import socket
import socketserver
import struct
import sys
import threading

HERE = os.path.dirname(os.path.abspath(__file__))
MAX_REGISTER = 9999
MAX_COUNT = 125
SSID, PASSWORD = 56, 57
# Modbus exception codes
ILLEGAL_FUNCTION, ILLEGAL_ADDRESS, ILLEGAL_VALUE, BAD_CRC = 1, 2, 3, 8


def crc16(data):
    crc = 0xFFFF
    for b in data:
        crc ^= b
        for _ in range(8):
            crc = (crc >> 1) ^ 0xA001 if crc & 1 else crc >> 1
    return crc


def with_crc(data):
    return data + struct.pack("<H", crc16(data))


def crc_ok(data):
    return len(data) >= 4 and struct.unpack("<H", data[-2:])[0] == crc16(data[:-2])


class Store:
    def __init__(self, seed_file):
        self.seed_file = seed_file
        self.lock = threading.Lock()
        self.reset()

    def reset(self):
        with open(self.seed_file, encoding="utf-8") as f:
            seed = json.load(f)
        with self.lock:
            self.holding = {int(k): v for k, v in seed["holding"].items()}
            self.input = {int(k): v for k, v in seed["input"].items()}
            self.params = {int(k): v for k, v in seed["params"].items()}
            self.limits = {int(k): v for k, v in seed["limits"].items()}

    # ---- Modbus, for the inverter -----------------------------------------------------------

    def modbus(self, rtu):
        """The RTU reply to an RTU request."""
        if len(rtu) < 4:
            return exception(0, BAD_CRC)
        code = rtu[1]
        if not crc_ok(rtu):
            return exception(code, BAD_CRC)
        with self.lock:
            if code in (3, 4) and len(rtu) == 8:
                first, count = struct.unpack(">HH", rtu[2:6])
                if not 1 <= count <= MAX_COUNT or first + count - 1 > MAX_REGISTER:
                    return exception(code, ILLEGAL_ADDRESS)
                table = self.holding if code == 3 else self.input
                values = [table.get(first + i, 0) for i in range(count)]
                return with_crc(bytes([1, code, count * 2]) + struct.pack(">%dH" % count, *values))
            if code == 6 and len(rtu) == 8:
                register, value = struct.unpack(">HH", rtu[2:6])
                refused = self.refuse(register, [value])
                if refused:
                    return exception(code, refused)
                self.holding[register] = value
                return with_crc(rtu[:6])
            if code == 16 and len(rtu) >= 9:
                first, count, size = struct.unpack(">HHB", rtu[2:7])
                if size != count * 2 or len(rtu) != 9 + size:
                    return exception(code, ILLEGAL_VALUE)
                values = list(struct.unpack(">%dH" % count, rtu[7:7 + size]))
                refused = self.refuse(first, values)
                if refused:
                    return exception(code, refused)
                for i, v in enumerate(values):
                    self.holding[first + i] = v
                return with_crc(rtu[:6])
        return exception(code, ILLEGAL_FUNCTION)

    def refuse(self, first, values):
        """Why a write of values from register first on is refused, or 0."""
        if not 1 <= len(values) <= MAX_COUNT or first + len(values) - 1 > MAX_REGISTER:
            return ILLEGAL_ADDRESS
        for i, v in enumerate(values):
            low, high = self.limits.get(first + i, (0, 0xFFFF))
            if not low <= v <= high:
                return ILLEGAL_VALUE
        return 0

    # ---- the datalogger's own settings ------------------------------------------------------

    def set_param(self, body):
        pid = struct.unpack(">H", body[:2])[0] if len(body) >= 2 else 0
        ok = len(body) >= 4 and len(body) == 4 + struct.unpack(">H", body[2:4])[0]
        text = body[4:].decode("utf-8", "replace") if ok else ""
        if ok and pid == SSID:
            ok = 1 <= len(body) - 4 <= 32
        elif ok and pid == PASSWORD:
            ok = len(body) == 4 or 8 <= len(body) - 4 <= 63
        if ok:
            with self.lock:
                self.params[pid] = text
        return struct.pack(">HB", pid, 0 if ok else 1)

    def read_param(self, body):
        pid = struct.unpack(">H", body[:2])[0] if len(body) >= 2 else 0
        text = self.params.get(pid, "").encode("utf-8")
        return struct.pack(">HH", pid, len(text)) + text


def exception(code, reason):
    return with_crc(bytes([1, (code | 0x80) & 0xFF, reason]))


def frame(tid, function, body):
    return with_crc(struct.pack(">HHHBB", tid, 7, len(body) + 2, 1, function) + body)


class Handler(socketserver.BaseRequestHandler):
    def handle(self):
        store = self.server.store
        sock = self.request
        first = sock.recv(4, socket.MSG_PEEK | socket.MSG_WAITALL)
        if len(first) == 4 and first[2:4] != b"\x00\x07":
            self.control(sock)
            return
        while True:
            head = recv_exact(sock, 6)
            if head is None:
                return
            tid, _, length = struct.unpack(">HHH", head)
            rest = recv_exact(sock, length + 2)
            if rest is None:
                return
            data = head + rest
            function = data[7] if len(data) > 7 else 0
            body = data[8:-2]
            if not crc_ok(data):
                reply = exception(body[1] if len(body) > 1 else 0, BAD_CRC) if function == 4 else b"\x00\x00\x01"
            elif function == 0x04:
                reply = store.modbus(body)
            elif function == 0x18:
                reply = store.set_param(body)
            elif function == 0x19:
                reply = store.read_param(body)
            else:
                reply, function = exception(0, ILLEGAL_FUNCTION), 0x04
            if self.server.verbose:
                print("<- %s\n-> %s" % (data.hex(" "), reply.hex(" ")), file=sys.stderr, flush=True)
            sock.sendall(frame(tid, function, reply))

    def control(self, sock):
        line = b""
        while not line.endswith(b"\n"):
            chunk = sock.recv(256)
            if not chunk:
                break
            line += chunk
        words = line.decode("ascii", "replace").split()
        store = self.server.store
        if words[:1] == ["RESET"]:
            store.reset()
            answer = "OK"
        elif len(words) == 3 and words[0] == "GET":
            table = {"H": store.holding, "I": store.input, "P": store.params}.get(words[1], {})
            answer = str(table.get(int(words[2]), 0 if words[1] != "P" else ""))
        else:
            answer = "?"
        sock.sendall((answer + "\n").encode("utf-8"))


def recv_exact(sock, n):
    data = b""
    while len(data) < n:
        chunk = sock.recv(n - len(data))
        if not chunk:
            return None
        data += chunk
    return data


class Server(socketserver.ThreadingTCPServer):
    allow_reuse_address = True
    daemon_threads = True


def main():
    ap = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    ap.add_argument("--port", type=int, default=5280)
    ap.add_argument("--bind", default="127.0.0.1")
    ap.add_argument("--seed", default=os.path.join(HERE, "seed.json"))
    ap.add_argument("--verbose", action="store_true")
    args = ap.parse_args()
    server = Server((args.bind, args.port), Handler)
    server.store = Store(args.seed)
    server.verbose = args.verbose
    print("listening on %d" % args.port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
