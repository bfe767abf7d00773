#!/usr/bin/env python3
"""Writes plain placeholder PNGs: one solid shape in one colour (no art is drawn or fetched), with an optional
word on it for a button that shows no text (a 5x7 pixel font, scaled to fit; white on dark shapes, dark on light).
usage: tools/placeholder.py OUT.png RRGGBB [SIZE] [rect|oval] [WORD]"""
import math, struct, sys, zlib

# A-Z then 0-9: seven rows of five pixels each, one base-32 digit a row (bit 4 is the left pixel)
FONT = dict(zip("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789", (
    "EHHVHHH UHHUHHU EHGGGHE SIHHHIS VGGUGGV VGGUGGG EHGNHHF HHHVHHH E44444E 72222IC HIKOKIH GGGGGGV HRLLHHH "
    "HHPLJHH EHHHHHE UHHUGGG EHHHLID UHHUKIH FGGE11U V444444 HHHHHHE HHHHHA4 HHHLLLA HHA4AHH HHA4444 V1248GV "
    "EHJLPHE 4C4444E EH1248V V2421HE 26AIV22 VGU11HE 68GUHHE V124888 EHHEHHE EHHF12C").split()))


def ink(word, u, v):
    """Whether font cell (u, v) of the word is set; a blank column follows each letter."""
    i, col = divmod(int(u), 6)
    return 0 <= u and 0 <= v < 7 and i < len(word) and col < 5 and int(FONT[word[i]][int(v)], 32) >> (4 - col) & 1


def png(path, rgb, size=48, shape="rect", word=""):
    r, g, b = (int(rgb[i:i + 2], 16) for i in (0, 2, 4))
    lum = sum(w * (c / 255) ** 2.2 for w, c in zip((.2126, .7152, .0722), (r, g, b)))
    fg = (255, 255, 255) if 1.05 / (lum + .05) > (lum + .05) / .06 else (33, 33, 33)
    word = word.upper()
    w = 6 * len(word) - 1
    s = size * (.9 / math.hypot(w, 7) if shape == "oval" else min(.86 / max(w, 1), .6 / 7))
    ox, oy = (size - w * s) / 2, (size - 7 * s) / 2
    rows = []
    c = (size - 1) / 2
    for y in range(size):
        row = bytearray([0])
        for x in range(size):
            inside = shape == "rect" or (x - c) ** 2 + (y - c) ** 2 <= c * c
            a = sum(ink(word, (x + i / 4 + .125 - ox) / s, (y + j / 4 + .125 - oy) / s)
                    for i in range(4) for j in range(4)) / 16 if word else 0
            row += bytes([round(p + (q - p) * a) for p, q in zip((r, g, b), fg)] + [255 if inside else 0])
        rows.append(bytes(row))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    data = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
    data += chunk(b"IDAT", zlib.compress(b"".join(rows))) + chunk(b"IEND", b"")
    open(path, "wb").write(data)


if __name__ == "__main__":
    a = sys.argv[1:]
    png(a[0], a[1], int(a[2]) if len(a) > 2 else 48, a[3] if len(a) > 3 else "rect", a[4] if len(a) > 4 else "")
