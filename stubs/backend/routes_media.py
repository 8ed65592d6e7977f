"""Media files of the backend stand-in beside the images of server.py: the videos that adverts link
(videos/<name>.mp4), served as a small MP4 file (its ftyp box and an empty media data box)."""

import struct

import server
from server import NONE, ApiError, Raw


def box(kind, data):
    return struct.pack(">I", 8 + len(data)) + kind + data


@server.route("GET", "videos/", NONE, prefix=True)
def get_video(req):
    if not req.path.endswith(".mp4"):
        raise ApiError(404, "Media not found.")
    return Raw("video/mp4", box(b"ftyp", b"isom" + struct.pack(">I", 512) + b"isomiso2mp41") + box(b"mdat", b""))
