"""Stand-in SMTP server for the mail tests, on Debian's python3-aiosmtpd.

usage: smtpd.py PORT USER PASSWORD DIRECTORY
Listens on 127.0.0.1:PORT, takes AUTH LOGIN without TLS for USER and PASSWORD only, and writes each
message it receives to DIRECTORY/N.eml (a first line "RCPT: " with the recipients, then the message).
Prints "ready" once it listens; stops when its standard input closes.
"""
import pathlib
import sys

from aiosmtpd.controller import Controller
from aiosmtpd.smtp import AuthResult

port, user, password, directory = int(sys.argv[1]), sys.argv[2], sys.argv[3], pathlib.Path(sys.argv[4])


class Handler:
    async def handle_DATA(self, server, session, envelope):
        number = len(list(directory.glob("*.eml")))
        (directory / f"{number}.eml").write_bytes(
            b"RCPT: " + ",".join(envelope.rcpt_tos).encode() + b"\r\n" + envelope.original_content)
        return "250 OK"


def authenticator(server, session, envelope, mechanism, auth_data):
    # not handled: a refused login is answered "535", as a mail server does
    return AuthResult(success=auth_data.login.decode() == user and auth_data.password.decode() == password, handled=False)


controller = Controller(Handler(), hostname="127.0.0.1", port=port, authenticator=authenticator,
                        auth_require_tls=False, ident="VBI stub ESMTP")
controller.start()
print("ready", flush=True)
sys.stdin.read()
controller.stop()
