"""Stand-in for the monitoring server: the op registry.

Each module in this package registers the ops of one area with @op("name"); server.py imports
every module here, so a new area is a new module and touches no other file.
"""
import importlib
import pkgutil

OPS = {}  # op name -> (handler, needs a session)


def op(*names, auth=True):
    """Register a handler for one or more op names. auth: refuse without a logged-in user."""
    def deco(fn):
        for name in names:
            OPS[name] = (fn, auth)
        return fn
    return deco


def load_all():
    for info in pkgutil.iter_modules(__path__):
        importlib.import_module(__name__ + "." + info.name)
    return OPS
