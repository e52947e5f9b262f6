"""Stand-in for the e-Store (estore.example): the member's token exchange (login/tokenExchange, AES + RSA hybrid-encrypted
both ways, as EncryptionHelper writes and reads it: the e-Store reads the app's request with its private key and answers
to the app's public key) gives a multipass token (single use, valid 5 minutes) only for a signed-in member's valid access token (the
member server's, member.py; else ERR_TOKEN_EXPIRED); the store's page for a guest (estore.example/) and for the member
the multipass signs in (users/sign_in/multipass/<token>, the member's name and the page asked for); the live shopping
page (pages/livehome?stream=<id>)."""
import base64
import html
import json
import secrets
import threading
import time

import member

# The e-Store's private key (its public half is the app's E_STORE_SLCP_PU) and the app's public key (its private half
# is the app's E_STORE_CPSL_PR), RSA, base 64 of their DER forms
STORE_PRIVATE = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAMJd5yqaBVZ071X/w/SuBdg2A7SX3UH2cqhbpuDguWwj2+XXm0oZyuKrEQJ7EwkJ3fyY604I6DfhmrsYBzY5ROlCmz0zrcJiANjEa42ttZk51JdQePY9HAIFihP1tP7rjYCR6jg2uikObnsqGJBD4D11FQqbTZxr3CRvHA51aNLBAgMBAAECgYEAjeNC98SMFPs0JJGbmSjYt2dm+RTLvnWMaf7OKeejNKBQzM7CXCvMAgBjYG48DSMY3Gc9jy/NZc3ZyK7XxOu1s1O3yRZa233njsMz8NYBroS3fWKTqTqnifaooth0FKRBsloFXCjKqEbn6dNMX2VwDwgb5oVXHE5w68hIAROSawkCQQDzO67ouffVS8uWBgtx2t8pewRks32mytwixJ/UXyS/xvnR7xnSynQic4lBuczst+Sx5m/leVmqMrNY66o+XzhXAkEAzJGasg39ggrjR30bL4Br4mgYiKUT08CgVflWzRtDoug77H3c32DaJTPHXzPzplrCxkUYqjg1KCL7YX0bJ8o+pwJAQ9+zv12luu+bsBGfv/XDsF+TqkYsGg8hvtH/h9PE/X8Y12xRWHEGV1bGRoECnkvylXIoZ3ClhMkBIx8gMqd/oQJBALYINryMQHIQWDAL/j3lq5p7AKHPKvZ5aPM3/WpkAWqb9n65fOp014jVK2rm4r+78afWYl1NyNdfUYttdNWSXO8CQFu7FdZOLclCIj5IV184QEBBa7rYsZ09YVKzT0OP4DOsSXgVduzQ+OURzhzj9bVnOmHhNZq7D4HY2dIPWbixNQs="
APP_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDIDQYv5/Fp8YxLeA0Ro5co3KPwphI0cCbJx+oKa6ej8IA9NMqBbGJ/fu4a2muBLZYUXmUMccgLgHNq2gUSLLf8UUzmNdOKWsXse6lLTv27n9AxGu1JJVB+jCqPFxqqt5JX3xvpINXNoEAgfbSGJv9VrI+mHLBw9Ni8g+YzTuDETwIDAQAB"
LOCK = threading.Lock()
MULTIPASS = {}  # multipass token -> (member number, page to open, expiry time)


def decrypt(body):
    from cryptography.hazmat.primitives import padding, serialization
    from cryptography.hazmat.primitives.asymmetric import padding as rsa_padding
    from cryptography.hazmat.primitives.ciphers import Cipher, algorithms, modes
    key_part, data_part = body.decode("ascii").split("\r\n", 1)
    private = serialization.load_der_private_key(base64.b64decode(STORE_PRIVATE), None)
    aes = private.decrypt(base64.b64decode(key_part), rsa_padding.PKCS1v15())
    decryptor = Cipher(algorithms.AES(aes), modes.ECB()).decryptor()
    unpadder = padding.PKCS7(128).unpadder()
    plain = decryptor.update(base64.b64decode(data_part)) + decryptor.finalize()
    return json.loads(unpadder.update(plain) + unpadder.finalize())


def encrypt(answer):
    from cryptography.hazmat.primitives import padding, serialization
    from cryptography.hazmat.primitives.asymmetric import padding as rsa_padding
    from cryptography.hazmat.primitives.ciphers import Cipher, algorithms, modes
    aes = secrets.token_bytes(32)
    public = serialization.load_der_public_key(base64.b64decode(APP_PUBLIC))
    padder = padding.PKCS7(128).padder()
    encryptor = Cipher(algorithms.AES(aes), modes.ECB()).encryptor()
    data = encryptor.update(padder.update(json.dumps(answer).encode()) + padder.finalize()) + encryptor.finalize()
    return (base64.b64encode(public.encrypt(aes, rsa_padding.PKCS1v15())) + b"\r\n" + base64.b64encode(data))


def token_exchange(request):
    try:
        body = decrypt(request.body)
    except (ValueError, TypeError):
        return 400, "text/plain", encrypt({"message": "The request could not be read.", "code": "ERR_BAD_REQUEST"})
    signed_in = member.member_by_token((body.get("adb2cToken") or "")[len("Bearer "):])
    if signed_in is None:
        return 401, "text/plain", encrypt({"message": "The session has expired.", "code": "ERR_TOKEN_EXPIRED"})
    multipass = secrets.token_urlsafe(24)
    with LOCK:
        MULTIPASS[multipass] = (signed_in["memberNo"], body.get("returnTo") or "/", time.time() + 300)
    return 200, "text/plain", encrypt({"multipassToken": multipass})


def page(title, lines):
    body = "".join("<p>%s</p>" % html.escape(line) for line in lines)
    return 200, "text/html", ("<html><head><title>%s</title></head><body><h1>%s</h1>%s</body></html>"
                              % (html.escape(title), html.escape(title), body)).encode("utf-8")


def guest_page(request):
    return page("e-Store", ["Welcome, guest", "Sign in for member prices: mtrmobile://eshop?action=login"])


def multipass_page(request, token):
    with LOCK:
        found = MULTIPASS.pop(token, None)
    if found is None or found[2] < time.time() or found[0] not in member.MEMBERS:
        return 401, "text/html", page("e-Store", ["The sign-in link is not valid.", "Welcome, guest"])[2]
    signed_in = member.MEMBERS[found[0]]
    return page("e-Store", ["Welcome, %s %s" % (signed_in["firstName"], signed_in["lastName"]),
                            "Member %s" % signed_in["memberNo"], "Page: %s" % found[1]])


def live_page(request):
    stream = request.params.get("stream")
    if not stream:
        return 404, "text/html", page("Live shopping", ["No live stream was named."])[2]
    return page("Live shopping", ["Live stream %s" % stream])


def register(routes):
    routes.append(("POST", r"estore\.example/login/tokenExchange", token_exchange))
    routes.append(("GET", r"estore\.example", guest_page))
    routes.append(("GET", r"estore\.example/users/sign_in/multipass/([\w-]+)", multipass_page))
    routes.append(("GET", r"estore\.example/pages/livehome", live_page))
