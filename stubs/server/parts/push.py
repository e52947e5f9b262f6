"""Stand-in for the lifestyle push service (gateway.example/lifestyle-push/v1/...), where the push settings page
registers the device: RegisterPNS keeps a device's push settings from the request (DeviceID, DeviceType, PushToken,
MemberID, Language, MTRMKTSubStatus, MTRClubSubStatus) for the run, status "1" once kept, "0" with its message for a
request without a device or push token; Logout takes the member off the device (its push token stays);
SubscribeLocation keeps the device's location capture setting as the location service of the content part does."""
import threading

import content

PUSH = r"gateway\.example/lifestyle-push/v1/+"
LOCK = threading.Lock()
DEVICES = {}  # device id -> the push settings last registered


def register_pns(request):
    body = request.json()
    if not body.get("DeviceID") or not body.get("PushToken"):
        return {"status": "0", "message": "The device ID and push token are required."}
    with LOCK:
        DEVICES[body["DeviceID"]] = dict(body)
    return {"status": "1", "message": ""}


def logout(request):
    body = request.json()
    with LOCK:
        device = DEVICES.get(body.get("DeviceID"))
        if device is None or device.get("MemberID") != body.get("MemberID"):
            return {"status": "0", "message": "The member is not registered on this device."}
        device["MemberID"] = ""
    return {"status": "1", "message": ""}


def register(routes):
    routes.append(("POST", PUSH + r"RegisterPNS", register_pns))
    routes.append(("POST", PUSH + r"Logout", logout))
    routes.append(("POST", PUSH + r"SubscribeLocation", content.subscribe_location))
